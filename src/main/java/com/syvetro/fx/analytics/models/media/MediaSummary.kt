package com.syvetro.fx.analytics.models.media

/**
 * The media once it is ready to play: what it is, where it is played from, and whether it has a
 * duration.
 */
data class MediaSummary(
    val mediaInfo: MediaInfo,
    val mediaUri: String,
    val hasDuration: Boolean,
)
