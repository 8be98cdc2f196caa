/*
 * Holds the resolved form of a media item and adds two flags derived from its ads configuration.
 * Both flags are null-safe: a null media or a null adsConfiguration gives false.
 */
package com.syvetro.fx.player.media.models

import android.net.Uri
import com.syvetro.fx.player.ads.models.AdsConfiguration
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.tracks.models.ClosedCaptionPreference
import com.syvetro.fx.player.tracks.models.StandaloneClosedCaption

/**
 * What the content provider resolved a [MediaInfo] to: the stream, its DRM, ads and captions.
 */
data class PlayableMedia(
    val mediaUri: Uri,
    val mediaMetaData: MediaMetaData = MediaMetaData(),
    val contentType: MediaContentType,
    val durationInMs: Long? = null,
    val drmInfo: DrmInfo? = null,
    val adsConfiguration: AdsConfiguration? = null,
    val standaloneClosedCaption: StandaloneClosedCaption? = null,
    val mediaClip: MediaClip? = null,
    val closedCaptionPreference: ClosedCaptionPreference? = null,
    val startPositionMs: Long = 0L,
)

/**
 * A non-blank assetKey gives true on its own. Failing that, both contentSourceId and videoId must
 * be non-blank: with assetKey blank and only videoId set, the result is false.
 */
val PlayableMedia?.isDai: Boolean
    get() = this?.adsConfiguration?.let { adsConfig: AdsConfiguration ->
        val assetKey = adsConfig.assetKey
        if (!assetKey.isNullOrBlank()) return@let true

        !adsConfig.contentSourceId.isNullOrBlank() && !adsConfig.videoId.isNullOrBlank()
    } ?: false

/**
 * Only a non-blank assetKey counts here. A media with just contentSourceId and videoId is
 * therefore isDai but not isLiveDai.
 */
val PlayableMedia?.isLiveDai: Boolean
    get() = this?.adsConfiguration?.let { adsConfig: AdsConfiguration ->
        val assetKey = adsConfig.assetKey
        if (!assetKey.isNullOrBlank()) return@let true

        false
    } ?: false
