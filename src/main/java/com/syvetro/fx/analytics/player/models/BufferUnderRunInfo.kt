package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.logstash.player.models.ConnectionType
import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * Playback resumed after the buffer ran out: playheadMs is where it ran out, positionMs where it resumed,
 * bufferUnderrunDurationMs how long it waited.
 */
data class BufferUnderRunInfo<out T>(
    override val sessionId: String,
    override val mediaInfo: T,
    override val playableMedia: PlayableMedia?,
    val playheadMs: Long,
    val positionMs: Long,
    val bufferUnderrunDurationMs: Long,
    val connectionType: ConnectionType,
    val isLive: Boolean,
    val isSeeking: Boolean,
    val streamingDuration: Long,
    val bandwidthKbps: Long,
    val isPlayingAd: Boolean,
    val seekTimeMs: Long,
) : MediaEventInfo<T>()
