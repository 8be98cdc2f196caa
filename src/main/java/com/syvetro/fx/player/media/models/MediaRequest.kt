package com.syvetro.fx.player.media.models

import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext

/** A request to play a playlist, from a position, starting as soon as it is ready or not. */
data class MediaRequest(
    val playlistInfo: PlaylistInfo,
    val startPositionMs: Long? = null,
    val analyticsPlaybackContext: AnalyticsPlaybackContext? = null,
    val startWhenReady: Boolean = true,
)
