package com.syvetro.fx.player.media.models

import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext

/** One entry of the player's playlist: the media asked for and, once resolved, what plays. */
data class PlaylistItem(
    val mediaInfo: MediaInfo,
    val playableMedia: PlayableMedia? = null,
    val analyticsPlaybackContext: AnalyticsPlaybackContext? = null,
)
