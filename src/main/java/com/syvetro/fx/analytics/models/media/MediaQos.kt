/*
 * Holds mutable quality-of-service figures for one playback, unset until measured, with playback
 * quality created eagerly.
 */
package com.syvetro.fx.analytics.models.media

class MediaQos {

    var startupTimeMs : Long? = null
    var errorCount : Int? = null

    var bufferRatio : Double? = null
    var bufferTimeMs : Long? = null
    var playedTimeMs : Long? = null
    val playbackQuality: PlaybackQuality = PlaybackQuality()
}
