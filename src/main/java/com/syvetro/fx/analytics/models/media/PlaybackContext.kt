package com.syvetro.fx.analytics.models.media

/**
 * How the media is being played, as reported with its analytics metadata.
 */
data class PlaybackContext(
    val isSeekable: Boolean,
    val isPlaybackCompleted: Boolean,
    val isVideo: Boolean,
    val pageContext: PageContext? = null,
    val isPaused: Boolean = false,
)
