package com.syvetro.fx.player.media.models

import com.syvetro.fx.player.analytics.models.AnalyticsMediaInfo

/**
 * A media the player can be asked to play. Subclasses say how their media is found; the content
 * provider turns each one into a [PlayableMedia].
 *
 * [id] identifies the media, [trackId] the track of it that plays, [mediaClip] an optional part of
 * it to play, [startSeekTime] where to start (ms) and [analyticsLiveMediaInfo] what analytics
 * report.
 */
abstract class MediaInfo(
    val id: String,
    isLive: Boolean,
    contentLanguage: ContentLanguage,
    startSeekTimeMs: Long = 0L,
    analyticsInfo: AnalyticsMediaInfo? = null,
    val mediaClip: MediaClip? = null,
) {
    abstract val trackId: String

    open val analyticsLiveMediaInfo: AnalyticsMediaInfo? = analyticsInfo

    open val startSeekTime: Long = startSeekTimeMs
}
