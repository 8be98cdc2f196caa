package com.syvetro.fx.analytics.models.media

/**
 * What the player last reported about the quality of the playback; null until reported.
 */
class PlaybackQuality {
    var volume: Double? = null
    var bitrate: Long? = null
    var droppedFrames: Int? = null
    var startTimeMs: Long = 0L
    var endTimeMs: Long? = null
}
