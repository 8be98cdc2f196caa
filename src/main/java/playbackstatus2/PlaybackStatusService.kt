package playbackstatus2

import app.feed.MediaPlaybackState
import result.Result
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType

/**
 * Groups requesting, reporting and reading playback status with the cache that holds the resulting
 * states.
 */
interface PlaybackStatusService {

    /**
     * The cache is also a PlaybackStatusHandler, so callers can save into it as well as observe
     * and clear it.
     */
    val cache: PlaybackStatusCache

    /**
     * Request playback status for the given [rcId]
     */
    suspend fun requestPlaybackStatus(rcId: String): Result<Unit?>

    /**
     * Reports player's status for the specific media.
     */
    suspend fun reportPlaybackStatus(
        rcId: String,
        mediaPlaybackStatus: MediaPlaybackStatus,
        itemUrl: String,
        showUrl: String,
        streamCounterType: VideoStreamCounterType
    ): Unit?

    /**
     * Returns the [MediaPlaybackState] wrapped in a [Result] object for the given [rcId] and [showUrl].
     */
    suspend fun getMediaPlaybackStatuses(rcId: String, showUrl: String): Result<MediaPlaybackState?>

}
