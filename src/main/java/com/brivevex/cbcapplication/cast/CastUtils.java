/*
 * Static helpers for Cast media. One reads an item's identifier from its custom JSON data, and the
 * other builds a subtitle line from metadata title and season and episode numbers.
 */
package com.brivevex.cbcapplication.cast;

import android.content.Context;

import ca.cbc.android.cbctv.R;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

import org.json.JSONException;

import com.google.android.gms.cast.MediaMetadata;

public class CastUtils {
    public static final String CUSTOM_DATA_GUID_KEY = "identifier";

    /**
     * Returns the "identifier" value from the media's custom data. It returns "" when the media,
     * the custom data or the key is missing, or when reading the value throws JSONException.
     */
    public static String getGuidFromMediaQueueItem(MediaQueueItem mediaQueueItem) {
        MediaInfo mediaInfo = mediaQueueItem.getMedia();
        // grab guid from the media info custom data
        if (mediaInfo != null && mediaInfo.getCustomData() != null && mediaInfo.getCustomData().has(CUSTOM_DATA_GUID_KEY)) {
            try {
                return mediaInfo.getCustomData().getString(CUSTOM_DATA_GUID_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getSubtitle(Context context, MediaInfo mediaInfo) {
        String subtitle = "";
        MediaMetadata metadata = mediaInfo.getMetadata();
        if (metadata != null && mediaInfo.getStreamType() != 2) { //if not a live stream
            // MediaMetadata.getInt returns 0 for an unset field, so 0 here means the number is
            // unknown.
            int seasonNumber = metadata.getInt("com.google.android.gms.cast.metadata.SEASON_NUMBER");
            int episodeNumber = metadata.getInt("com.google.android.gms.cast.metadata.EPISODE_NUMBER");
            String seasonEpisode = null;
            // Example: season 2 and episode 5 use the season-episode format with "2" and "5".
            // Season 0 with episode 5 appends 5 to the episode-only string, and episode 0 gives no
            // prefix at all.
            if (seasonNumber != 0 && episodeNumber != 0) {
                seasonEpisode = context.getString(
                        ca.cbc.android.cbctv.R.string.episode_detail_season_episode_banner_format_string,
                        String.valueOf(seasonNumber),
                        String.valueOf(episodeNumber)
                );
            } else if (episodeNumber != 0) {
                seasonEpisode = context.getString(ca.cbc.android.cbctv.R.string.episode_detail_season_episode_banner_format_episode) + episodeNumber;
            }
            subtitle = metadata.getString("com.google.android.gms.cast.metadata.TITLE");
            if (subtitle == null) {
                subtitle = "";
            }
            // The prefix is combined only when there is a title, so numbers without a title give
            // "". Live or metadata-less media also give "".
            if (seasonEpisode != null && !subtitle.isEmpty()) {
                subtitle = context.getString(ca.cbc.android.cbctv.R.string.last_played_episode_format_string, seasonEpisode, subtitle);
            }
        }
        return subtitle;
    }
}
