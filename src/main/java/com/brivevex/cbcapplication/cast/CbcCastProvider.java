/*
 * Builds the Google Cast MediaInfo for a page item and checks whether the receiver's current media
 * matches a page item. getCastMediaInfo branches on whether the content is live. Live content gets
 * generic metadata, an optional asset key and Olympics flags. Other content gets TV-show metadata,
 * images, season and episode numbers, genres, tokens and a validation URL. Both paths then add the
 * title, an ad tag URL, the content identifier and the content and user tiers to one JSON
 * customData object. pageItemMatchesMediaStatus reads that identifier back from the receiver's
 * status, so the key written here and read there must stay the same.
 */
package com.brivevex.cbcapplication.cast;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteDialogFactory;

import content.ContentItem;

import app.feed.Image;
import page.PageItem;

import share.ShareableItem;

import item.ImageRequest;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.images.WebImage;
import com.lannovo.ui.cast.CastHelper;
import com.lannovo.ui.component.CastProvider;

import logging.Logger;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import viewmodel.PageViewModel;

import live.LiveContentItem;
import live.LiveItem;

import ads.AdPropertiesManager;
import ads.AdUtils;

import login.LoginRadiusUtil;

import api.OttRemoteService;

import credentials.CredentialStore;

import zd.AccountApi;

import access.AccessLevel;

/**
 * Cbc specific cast provider
 */
@Singleton
public class CbcCastProvider extends CastProvider {
    private final AccountApi accountApi;
    private final CredentialStore credentialStore;
    private final OttRemoteService cbcApi;
    private final AdPropertiesManager adPropertiesManager;
    private final LoginRadiusUtil loginRadiusUtil;

    /**
     * Key names used in the JSON customData sent with the media; the public ones can be read
     * outside this class.
     */
    private static final String CUSTOM_DATA_USER_TIER = "userTier";
    private static final String CUSTOM_DATA_CONTENT_TIER = "contentTier";
    private static final String CUSTOM_DATA_VALIDATION_URL = "validationUrl";
    private static final String CUSTOM_DATA_GENRE_KEY = "genre";
    public static final String CUSTOM_DATA_DAI = "dai";
    public static final String CUSTOM_DATA_ADS = "ads";
    public static final String CUSTOM_DATA_IS_TRAILER = "isTrailer";
    public static final String ASSET_KEY = "assetKey";
    public static final String ADS_TAG = "tag";
    public static final String IS_OLYMPICS_LIVE_EVENT = "isOlympicsLiveEvent";
    public static final String IS_OLYMPICS_ON_DEMAND_EVENT = "isOlympicsOnDemandEvent";

    @Inject
    public CbcCastProvider(AdPropertiesManager adPropertiesManager, LoginRadiusUtil loginRadiusUtil, AccountApi accountApi, CredentialStore credentialStore, @Nullable OttRemoteService cbcApi) {
        this.adPropertiesManager = adPropertiesManager;
        this.loginRadiusUtil = loginRadiusUtil;
        this.accountApi = accountApi;
        this.credentialStore = credentialStore;
        this.cbcApi = cbcApi;
    }

    /**
     * @see com.lannovo.ui.component.CastProvider#isCastFeatureEnabled()
     */
    @Override
    public boolean isCastFeatureEnabled() {
        // Casting is always on for this provider.
        return true;
    }

    /**
     * @see com.lannovo.ui.component.CastProvider#getCastDialogFactory()
     */
    @Override
    public MediaRouteDialogFactory getCastDialogFactory() {
        return new CbcMediaRouteDialogFactory();
    }

    /**
     * @see com.lannovo.ui.component.CastProvider#getCastMediaInfo(Context, String, PageItem, String,
     * Long)
     */
    @Nullable
    @Override
    public MediaInfo getCastMediaInfo(Context context, String videoUrl, PageItem pageItem, String assetKey, Long resumeMillis) {
        // Only shareable and live page items can be cast; anything else yields null, which the
        // @Nullable return allows.
        if(!(pageItem instanceof ShareableItem) && !(pageItem instanceof LiveItem)){
            return null;
        }
        // A shareable item supplies its own content; a live item is wrapped in a LiveContentItem,
        // so isLiveEvent below is true for every LiveItem.
        ContentItem contentItem = pageItem instanceof ShareableItem ? ((ShareableItem) pageItem).getContent() : new LiveContentItem((LiveItem) pageItem);
        PageViewModel pageViewModel = new PageViewModel(pageItem);
        // Buffered is the default; live content switches to STREAM_TYPE_LIVE below unless it is an
        // Olympics on-demand item.
        int mediaInfoType = MediaInfo.STREAM_TYPE_BUFFERED;
        boolean isLiveEvent = contentItem instanceof LiveContentItem;

        MediaMetadata movieMetadata;
        JSONObject customData = new JSONObject();
        if (isLiveEvent) {
            movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
            String imageUrl = ((LiveContentItem) contentItem).getStream().getUrl();
            movieMetadata.addImage(new WebImage(Uri.parse(imageUrl)));
            // With an asset key, customData gets {"dai": {"assetKey": key}}; without one, no dai
            // entry is written.
            if (assetKey != null) {
                try {
                    JSONObject drm = new JSONObject();
                    drm.put(ASSET_KEY, assetKey);
                    customData.put(CUSTOM_DATA_DAI, drm);
                } catch (JSONException ignored) {
                }
            }

            mediaInfoType = MediaInfo.STREAM_TYPE_LIVE;
            if (pageItem instanceof LiveItem) {
                LiveItem liveItem = (LiveItem) pageItem;
                // Both Olympics kinds carry two opposite flags: an on-demand item gets
                // isOlympicsLiveEvent false, isOlympicsOnDemandEvent true and a buffered stream,
                // while any other Olympics item gets the reverse flags and stays live.
                if (liveItem.isOlympics() || liveItem.isOlympicsReplay()) {
                    try {
                        boolean isOlympicsOnDemandEvent = liveItem.isOlympicsOnDemand();
                        mediaInfoType = isOlympicsOnDemandEvent ? MediaInfo.STREAM_TYPE_BUFFERED : MediaInfo.STREAM_TYPE_LIVE;
                        customData.put(IS_OLYMPICS_LIVE_EVENT, !isOlympicsOnDemandEvent);
                        customData.put(IS_OLYMPICS_ON_DEMAND_EVENT, isOlympicsOnDemandEvent);
                    } catch (JSONException e) {
                        Logger.error(e, "Failed to add Olympics data to customData");
                    }
                }
            }

        } else {
            movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW);
            // The thumb and then the poster are added when found, each preferring the 2x image
            // over the 1x one.
            WebImage thumb = getWebImageForImageType(pageViewModel, ImageRequest.ImageType.IMAGE_TYPE_THUMB);
            if (thumb != null) {
                movieMetadata.addImage(thumb);
            }
            WebImage poster = getWebImageForImageType(pageViewModel, ImageRequest.ImageType.IMAGE_TYPE_POSTER);
            if (poster != null) {
                movieMetadata.addImage(poster);
            }
            movieMetadata.putString(MediaMetadata.KEY_SERIES_TITLE, contentItem.getSeriesTitle());
            if (contentItem.getSeasonNumber() != null) {
                // Season and episode numbers arrive as strings and are parsed to ints.
                movieMetadata.putInt(MediaMetadata.KEY_SEASON_NUMBER, Integer.parseInt(contentItem.getSeasonNumber()));
            }
            // The episode number falls back to the alternate number; 0 means neither was set, so
            // no episode key is written, and an episode actually numbered 0 is left out too.
            int episodeNumber = 0;
            if (contentItem.getEpisodeNumber() != null) {
                episodeNumber = Integer.parseInt(contentItem.getEpisodeNumber());
            } else if (contentItem.getAlternateEpisodeNumber() != null) {
                episodeNumber = Integer.parseInt(contentItem.getAlternateEpisodeNumber());
            }
            if (episodeNumber != 0) {
                movieMetadata.putInt(MediaMetadata.KEY_EPISODE_NUMBER, episodeNumber);
            }
            // A JSONException anywhere in this block skips the rest of the block, including the
            // trailer flag.
            try {
                List<String> genreList = contentItem.getGenres();
                if (genreList != null && !genreList.isEmpty()) {
                    // Genres are joined with commas and no spaces, so ["Drama", "Comedy"] becomes
                    // "Drama,Comedy".
                    StringBuilder genreBuilder = new StringBuilder(genreList.get(0));
                    for (int i = 1; i < genreList.size(); i++) {
                        genreBuilder.append(",");
                        genreBuilder.append(genreList.get(i));
                    }
                    customData.put(CUSTOM_DATA_GENRE_KEY, genreBuilder.toString());
                }
                // Tokens and the validation URL are sent only when an OttRemoteService was
                // injected.
                if (cbcApi != null) {
                    String accessToken = credentialStore.getAccessToken();
                    String claimsToken = credentialStore.getClaimsToken();

                    // An empty access token is left out, while a claims token is sent whenever it
                    // is not null, even if it is empty.
                    if (!accessToken.isEmpty()) {
                        customData.put("accessToken", accessToken);
                    }
                    if(claimsToken != null) {
                        customData.put("claimsToken", claimsToken);
                    }

                    customData.put(CUSTOM_DATA_VALIDATION_URL, contentItem.getValidationInfo().getSource().getUrl());
                }
                customData.put(CUSTOM_DATA_IS_TRAILER, contentItem.isTrailer());
            } catch (JSONException e) {
                // noop
            }
        }
        try {
            movieMetadata.putString(MediaMetadata.KEY_TITLE, contentItem.getTitle());

            // An ad entry is added only for a non-empty ad tag, as {"ads": {"tag": url}}, with the
            // URL rebuilt by prepareAdUrl.
            String adTag = adPropertiesManager.getAdTag(pageItem);
            if (!TextUtils.isEmpty(adTag)) {
                JSONObject ads = new JSONObject();
                boolean isLiveItem = pageItem instanceof LiveItem;
                String adRequestUrl = prepareAdUrl(adTag, pageItem.getId(), isLiveItem);
                Logger.debug("Ad URL: %s", adRequestUrl);
                ads.put(ADS_TAG, adRequestUrl);
                customData.put(CUSTOM_DATA_ADS, ads);
                Logger.debug("Adding ad request url to custom data: %s", adRequestUrl);
            }

            // pageItemMatchesMediaStatus later compares this value with a page item's getId.
            customData.put("identifier", contentItem.getId());

            String contentTier;
            // A null access level makes getTier throw NullPointerException, which is caught and
            // treated as free; only a PREMIUM tier gives "premium".
            try {
                if (contentItem.getAccessLevel().getTier() != null && AccessLevel.Tier.PREMIUM.equals(contentItem.getAccessLevel().getTier())) {
                    contentTier = "premium";
                } else {
                    contentTier = "free";
                }
            } catch (NullPointerException e) {
                contentTier = "free";
            }

            customData.put(CUSTOM_DATA_CONTENT_TIER, contentTier);

            String userTier;
            // Signed-in premium users are "premium", other signed-in users are "authenticated",
            // and signed-out users are "free".
            if (accountApi.isSignedIn()) {
                if (accountApi.isUserPremium()) {
                    userTier = "premium";
                } else {
                    userTier = "authenticated";
                }
            } else {
                userTier = "free";
            }
            customData.put(CUSTOM_DATA_USER_TIER, userTier);
        } catch (JSONException e) {
            // noop
        }

        long duration = 0;
        // Live items get an unknown duration; shareable items multiply the view model duration by
        // 1000, so 1500 becomes 1500000; any other item keeps 0.
        if (pageItem.isLive()) {
            duration = MediaInfo.UNKNOWN_DURATION;
        } else if (pageItem instanceof ShareableItem) {
            duration = pageViewModel.getDuration() * 1000L;
        }
        // An empty video URL still produces a MediaInfo, with "GATED" as its content id.
        String id = videoUrl.isEmpty() ? "GATED" : videoUrl;
        return new MediaInfo.Builder(id)
                .setStreamType(mediaInfoType)
                .setContentType("application/x-mpegURL")
                .setMetadata(movieMetadata)
                .setCustomData(customData)
                .setStreamDuration(duration)
                .build();
    }

    /**
     * @see com.lannovo.ui.component.CastProvider#getDefaultLoadMediaCallback(PageItem, long)
     */
    @Override
    public CastHelper.LoadMediaCallback getDefaultLoadMediaCallback(@NonNull PageItem pageItem, long playbackPositionMillis) {
        // No default load callback is supplied, so callers get null.
        return null;
    }

    @Nullable
    private WebImage getWebImageForImageType(PageViewModel pageViewModel, ImageRequest.ImageType imageType) {
        // Tries the 2x size first and falls back to 1x; returns null when neither exists.
        Optional<? extends Image> imageOptional = pageViewModel.getImage(new ImageRequest(imageType, ImageRequest.ImageSize.SIZE_2X));
        if (imageOptional.isPresent()) {
            return new WebImage(Uri.parse(imageOptional.get().getUrl()));
        } else {
            imageOptional = pageViewModel.getImage(new ImageRequest(imageType, ImageRequest.ImageSize.SIZE_1X));
            if (imageOptional.isPresent()) {
                return new WebImage(Uri.parse(imageOptional.get().getUrl()));
            }
        }
        return null;
    }

    private String prepareAdUrl(String originalAdUrl, String contentId, boolean isLive) {
        String accessToken = loginRadiusUtil.getToken();
        // The site key is taken from the ad tag URL itself; the login token, content id and live
        // flag are passed on along with three fixed flag values.
        String siteKey = AdUtils.getSiteKey(Uri.parse(originalAdUrl));
        return adPropertiesManager.buildAdUrl(originalAdUrl, accessToken, siteKey, contentId, false, false, true, isLive);
    }

    @Override
    public boolean pageItemMatchesMediaStatus(PageItem pageItem, MediaStatus mediaStatus) {
        // Reads the "identifier" that getCastMediaInfo wrote into customData; a null anywhere on
        // the way, a missing key or a different id gives false.
        if (pageItem != null && mediaStatus != null) {
            String id = null;
            MediaInfo mediaInfo = mediaStatus.getMediaInfo();
            if (mediaInfo != null) {
                JSONObject customData = mediaInfo.getCustomData();
                if (customData != null) {
                    try {
                        id = customData.getString("identifier");
                    } catch (JSONException ignored) {
                    }
                }
            }
            String currentId = pageItem.getId();
            if (id != null && id.equals(currentId)) {
                return true;
            }
        }
        return false;
    }
}
