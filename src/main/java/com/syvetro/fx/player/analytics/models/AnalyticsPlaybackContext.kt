package com.syvetro.fx.player.analytics.models

/**
 * How a playback started (by the user, by autoplay, in the first session of the app or with a new
 * app session id), from which page, and its state.
 */
data class AnalyticsPlaybackContext(
    val isUserInitiated: Boolean = false,
    val isAutoplay: Boolean = false,
    val pageContext: AnalyticsPageContext? = null,
    val isLive: Boolean = false,
    val isCompleted: Boolean = false,
    val firstSession: Boolean = false,
    val newAppSessionId: Boolean = false,
)
