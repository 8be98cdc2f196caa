/*
 * Forwards every media tracking call to each tracker in the list, one after another in list order.
 * The suspending session calls (start, restart, flush) go through all, which waits for every
 * tracker's result before it picks one to return. Playback, ad and summary events return nothing,
 * so they are just passed on. With an empty list, every session call returns Success(true) and
 * every event does nothing. An exception thrown by one tracker propagates at once, so the trackers
 * after it are not called.
 */
package compositetracking

import analytics5.MediaTracker
import com.syvetro.fx.analytics.models.media.MediaQos
import com.syvetro.fx.analytics.models.media.MediaSummary
import com.syvetro.fx.analytics.models.media.MediaType
import result.ApiResult

/**
 * Hands every call to each tracker in list order. A session call succeeds only when every tracker
 * succeeds; otherwise it answers the first failure, after all trackers were called.
 */
class CompositeMediaTracker(private val trackers: List<MediaTracker>) : MediaTracker {

    /**
     * Returns the first Failure in list order, or Success(true) when no tracker failed. For
     * example, results [Success, Failure(a), Failure(b)] give Failure(a). The calls run in
     * sequence in the caller's coroutine, so tracker two starts only after tracker one's call has
     * returned.
     */
    private suspend fun all(call: suspend (MediaTracker) -> ApiResult<Boolean, Error>): ApiResult<Boolean, Error> {
        // map runs every call before firstOrNull looks at any result, which is what lets the later
        // trackers still be called after an earlier one has failed.
        val results = trackers.map { call(it) }
        return results.firstOrNull { it is ApiResult.Failure } ?: ApiResult.Success(true)
    }

    override suspend fun startMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String
    ): ApiResult<Boolean, Error> = all {
        // Every tracker gets the same arguments, including the same QoS provider lambda.
        it.startMediaSession(mediaQosProvider, mediaName, mediaId, mediaLengthInSeconds, mediaMeta, mediaType, mediaGlobalId)
    }

    override suspend fun restartMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String
    ): ApiResult<Boolean, Error> = all {
        it.restartMediaSession(mediaQosProvider, mediaName, mediaId, mediaLengthInSeconds, mediaMeta, mediaType, mediaGlobalId)
    }

    override suspend fun flush(): ApiResult<Boolean, Error> = all { it.flush() }

    /**
     * These calls have no result to merge, so forEach passes each one on in list order.
     */
    override fun sendMediaSummary(summary: MediaSummary) = trackers.forEach { it.sendMediaSummary(summary) }

    override fun onPlay() = trackers.forEach { it.onPlay() }

    override fun onPause() = trackers.forEach { it.onPause() }

    override fun onResume() = trackers.forEach { it.onResume() }

    override fun onBuffering() = trackers.forEach { it.onBuffering() }

    override fun onSeekStart() = trackers.forEach { it.onSeekStart() }

    override fun onMediaStart(
        mediaName: String,
        mediaId: String,
        positionMs: Long,
        mediaLengthInSeconds: Double,
        mediaGlobalId: String
    ) = trackers.forEach { it.onMediaStart(mediaName, mediaId, positionMs, mediaLengthInSeconds, mediaGlobalId) }

    override fun onEnd() = trackers.forEach { it.onEnd() }

    override fun onAdStart() = trackers.forEach { it.onAdStart() }

    override fun onAdEnd() = trackers.forEach { it.onAdEnd() }

    override fun onAdPause() = trackers.forEach { it.onAdPause() }

    override fun onSeekTo(mediaId: String, positionMs: Long, mediaLengthInSeconds: Double) =
        trackers.forEach { it.onSeekTo(mediaId, positionMs, mediaLengthInSeconds) }

    override fun onSkip() = trackers.forEach { it.onSkip() }

    override fun onMute() = trackers.forEach { it.onMute() }

    override fun onBackground() = trackers.forEach { it.onBackground() }

    override fun onForeground() = trackers.forEach { it.onForeground() }
}
