/*
 * Extension functions on the Media3 MediaItem.Builder that copy the app's media models into a
 * media item: URI, MIME type, metadata, subtitles, clipping, ads and DRM. Each one returns the
 * same builder through apply, so calls chain, and applyPlayableMedia runs the others in a fixed
 * order. A later call replaces whatever an earlier call set for the same field. Where an input is
 * null, the setter is still called with null or an empty list, which clears that field instead of
 * leaving it as it was.
 */
package app.media.helpers

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import com.syvetro.fx.player.ads.models.AdsConfiguration
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.media.models.MediaClip
import com.syvetro.fx.player.media.models.MediaContentType
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.MediaMetaData
import com.syvetro.fx.player.media.models.PlayableMedia
import com.syvetro.fx.player.tracks.models.StandaloneClosedCaption
import drm.WidevineConstants

/**
 * Only the VAST ad tag URL is used; if either the configuration or that URL is null, the ads
 * configuration is set to null.
 */
fun MediaItem.Builder.applyAds(adsConfig: AdsConfiguration?) =
    apply {
        setAdsConfiguration(
            adsConfig?.vastAdsRequestAdTagUrl?.let {
                MediaItem.AdsConfiguration
                    .Builder(Uri.parse(it))
                    .build()
            },
        )
    }

fun MediaItem.Builder.applyDrm(drmInfo: DrmInfo?) =
    apply {
        setDrmConfiguration(
            drmInfo?.let {
                // The license token goes either in a dedicated header or in Authorization.
                val authHeaderKey =
                    if (it.useDtAuthTokenHeader) {
                        "x-dt-auth-token"
                    } else {
                        "Authorization"
                    }
                // The license comes from licenceUrl with a Widevine configuration, and the chosen
                // auth header is the only request header sent.
                MediaItem.DrmConfiguration
                    .Builder(WidevineConstants.WIDEVINE_UUID)
                    .setLicenseUri(Uri.parse(drmInfo.licenceUrl))
                    .setLicenseRequestHeaders(
                        mapOf(
                            authHeaderKey to it.authTokenValue,
                        ),
                    ).build()
            },
        )
    }

/**
 * Positions are in milliseconds; setStartsAtKeyFrame(true) declares that the start position falls
 * on a key frame.
 */
fun MediaItem.Builder.applyClip(mediaClip: MediaClip) =
    apply {
        setClippingConfiguration(
            MediaItem.ClippingConfiguration
                .Builder()
                .setStartsAtKeyFrame(true)
                .setStartPositionMs(mediaClip.startPositionMs)
                .setEndPositionMs(mediaClip.endPositionMs)
                .build()
        )
    }

fun MediaItem.Builder.applyContentType(mediaContentType: MediaContentType?) =
    apply {
        setMimeType(
            mediaContentType?.let {
                // HLS and DASH map to their manifest MIME types, local files and progressive
                // streams are both treated as MP4, and any other content type leaves the MIME type
                // null.
                when (it) {
                    MediaContentType.HLS -> {
                        MimeTypes.APPLICATION_M3U8
                    }

                    MediaContentType.DASH -> {
                        MimeTypes.APPLICATION_MPD
                    }

                    MediaContentType.LOCAL_FILE,
                    MediaContentType.PROGRESSIVE,
                    -> {
                        MimeTypes.APPLICATION_MP4
                    }

                    else -> {
                        null
                    }
                }
            },
        )
    }

fun MediaItem.Builder.applyMediaInfo(mediaInfo: MediaInfo) =
    apply {
        // The MediaInfo object is kept as the item's tag so it can be read back from the
        // MediaItem. A clip, when present, replaces any clipping set earlier.
        setMediaId(mediaInfo.id)
        setTag(mediaInfo)
        mediaInfo.mediaClip?.let { mediaClip ->
            applyClip(mediaClip)
        }
    }

/**
 * Only title, artist and description are copied, and the new metadata replaces any metadata
 * already on the builder.
 */
fun MediaItem.Builder.applyMetaData(mediaMetaData: MediaMetaData) =
    apply {
        setMediaMetadata(
            MediaMetadata
                .Builder()
                .setTitle(mediaMetaData.title)
                .setArtist(mediaMetaData.artist)
                .setDescription(mediaMetaData.description)
                .build()
        )
    }

fun MediaItem.Builder.applyPlayableMedia(playableMedia: PlayableMedia) =
    apply {
        // The clip is applied only when present, so a clip set earlier, for example by
        // applyMediaInfo, survives when playableMedia has none.
        setUri(playableMedia.mediaUri)
        applyContentType(playableMedia.contentType)
        applyMetaData(playableMedia.mediaMetaData)
        applySubtitles(playableMedia.standaloneClosedCaption)
        playableMedia.mediaClip?.let { mediaClip ->
            applyClip(mediaClip)
        }
        applyAds(playableMedia.adsConfiguration)
        applyDrm(playableMedia.drmInfo)
    }

fun MediaItem.Builder.applySubtitles(standaloneClosedCaption: StandaloneClosedCaption?) =
    apply {
        // At most one subtitle track is attached, carrying the default selection flag. A null
        // caption sets an empty list, which removes earlier subtitle configurations.
        setSubtitleConfigurations(
            standaloneClosedCaption?.let {
                listOf(
                    MediaItem.SubtitleConfiguration.Builder(Uri.parse(standaloneClosedCaption.url))
                        .setLabel(standaloneClosedCaption.label)
                        .setLanguage(standaloneClosedCaption.language)
                        .setMimeType(standaloneClosedCaption.mimeType)
                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        .build(),
                )
            } ?: emptyList(),
        )
    }
