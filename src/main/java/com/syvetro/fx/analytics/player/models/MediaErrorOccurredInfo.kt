package com.syvetro.fx.analytics.player.models

import com.syvetro.fx.logstash.player.models.ConnectionType
import com.syvetro.fx.player.media.models.PlayableMedia

/**
 * The player reported an error. The codec fields describe the format a renderer failed on (empty for other
 * errors); errorOccurredOutsideLoadingScreen tells that the content had started.
 */
data class MediaErrorOccurredInfo<out T>(
    override val sessionId: String,
    override val mediaInfo: T,
    override val playableMedia: PlayableMedia?,
    val error: Throwable,
    val positionMs: Long,
    val connectionType: ConnectionType,
    val streamingDuration: Long,
    val isReplayAttempted: Boolean,
    val isErrorVisible: Boolean,
    val lastPlaybackPosition: Long,
    val source: String,
    val errorRequestId: String,
    val errorOccurredOutsideLoadingScreen: Boolean,
    val bandwidthKbps: Long,
    val isPlayingAd: Boolean,
    val isSeeking: Boolean,
    val seekTimeMs: Long,
    val codecMimetype: String,
    val codecIdentifiant: String,
    val codecIsSupported: String,
) : MediaEventInfo<T>()
