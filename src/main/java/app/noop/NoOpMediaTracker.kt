/*
 * Implements MediaTracker with no side effects and no state, so its methods may be called in any
 * order. Its suspend methods report success at once, so callers that await a session start,
 * restart or flush carry on as if tracking worked. The event callbacks ignore their arguments and
 * return Unit.
 */
package app.noop

import analytics5.MediaTracker
import com.syvetro.fx.analytics.models.media.MediaQos
import com.syvetro.fx.analytics.models.media.MediaSummary
import com.syvetro.fx.analytics.models.media.MediaType
import result.ApiResult

/**
 * The media tracker of the devices that send no media events: every call is taken and dropped.
 */
class NoOpMediaTracker : MediaTracker {
    /**
     * Returns Success(true) without ever invoking mediaQosProvider, so the QoS lambda never runs
     * and the media details are discarded.
     */
    override suspend fun startMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String
    ): ApiResult<Boolean, Error> = ApiResult.Success(true)

    /**
     * Behaves like startMediaSession, since no earlier session is kept that a restart could
     * replace.
     */
    override suspend fun restartMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String
    ): ApiResult<Boolean, Error> = ApiResult.Success(true)

    /**
     * Nothing is ever queued, so there is nothing to send, and the flush still answers success.
     */
    override suspend fun flush(): ApiResult<Boolean, Error> = ApiResult.Success(true)

    /**
     * This method and every callback below it are expression bodies returning Unit; they start no
     * coroutine and touch no thread or logger.
     */
    override fun sendMediaSummary(summary: MediaSummary) = Unit
    override fun onPlay() = Unit
    override fun onPause() = Unit
    override fun onResume() = Unit
    override fun onBuffering() = Unit
    override fun onSeekStart() = Unit
    override fun onMediaStart(mediaName: String, mediaId: String, positionMs: Long, mediaLengthInSeconds: Double, mediaGlobalId: String) = Unit
    override fun onEnd() = Unit
    override fun onAdStart() = Unit
    override fun onAdEnd() = Unit
    override fun onAdPause() = Unit
    override fun onSeekTo(mediaId: String, positionMs: Long, mediaLengthInSeconds: Double) = Unit
    override fun onSkip() = Unit
    override fun onMute() = Unit
    override fun onBackground() = Unit
    override fun onForeground() = Unit
}
