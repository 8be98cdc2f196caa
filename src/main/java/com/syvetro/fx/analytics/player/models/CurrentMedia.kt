/*
 * Holds the tracked playback state for one media item: its info, playable form, first-frame, seek
 * and buffering flags, and timing values.
 */
package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.player.media.models.PlayableMedia

data class CurrentMedia<T>(
    val mediaInfo: T? = null,
    val playableMedia: PlayableMedia? = null,
    val isFirstFrameDisplayed: Boolean = false,
    val isSeekCompleted: Boolean = false,
    val isInitialBufferingCompleted: Boolean = false,
    val onMediaRequestedTimeMs: Long = 0,
    val firstFrameStartTimestampInSeconds: Long = 0
)
