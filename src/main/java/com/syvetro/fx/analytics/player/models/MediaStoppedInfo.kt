package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.logstash.player.models.ConnectionType
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * The session ended; error is the last error it had, if any. Times are in ms: duration since the request,
 * streamingDuration of content played, seekTimeMs spent seeking; startTimestamp is the wall-clock time of the request.
 */
data class MediaStoppedInfo<out T>(
    override val sessionId: String,
    override val mediaInfo: T,
    override val playableMedia: PlayableMedia?,
    val error: Throwable?,
    val connectionType: ConnectionType,
    val duration: Long,
    val playerState: PlayerControllerState,
    val isReplayAttempted: Boolean,
    val lastPlaybackPosition: Long,
    val streamingDuration: Long,
    val bandwidthKbps: Long,
    val isPlayingAd: Boolean,
    val seekTimeMs: Long,
    val startTimestamp: Long,
) : MediaEventInfo<T>()
