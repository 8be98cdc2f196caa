/*
 * Declares the local store that playback code saves statuses into and reads back, keyed by rcId
 * and episode URL, with the show URL grouping reads per show. Each entry carries a sync flag and
 * an unsynced-save count, so a syncing step can list pending updates, then mark entries synced and
 * reset their counts.
 */
package repositories.playbackstatus.cache

import playback.PlaybackStatusUpdate
import result.Result
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType

/**
 * The local store of playback statuses per user (rcId) and episode, with each entry's sync state
 * and the number of saves not yet sent.
 */
interface PlaybackStatusCache {

    /**
     * Leaving out isSyncedWithServer stores the entry as unsynced.
     */
    suspend fun saveMediaPlaybackStatus(
        rcId: String,
        mediaPlaybackStatus: MediaPlaybackStatus,
        episodeUrl: String,
        showUrl: String,
        streamCounterType: VideoStreamCounterType,
        numberOfUnsyncedSaves: Long,
        isSyncedWithServer: Boolean = false,
    ): Result<Unit>

    suspend fun getMediaPlaybackStatusByEpisode(rcId: String, episodeUrl: String): Result<MediaPlaybackStatus>

    /**
     * Unlike getMediaPlaybackStatusByEpisode, a success here may hold null.
     */
    suspend fun findMediaPlaybackStatusByEpisode(rcId: String, episodeUrl: String): Result<MediaPlaybackStatus?>

    suspend fun getMediaPlaybackStatuses(rcId: String, showUrl: String): Result<List<MediaPlaybackStatus>>

    /**
     * Takes no show URL, so the list is not narrowed to one show.
     */
    suspend fun getUnsyncedPlaybackStatusUpdates(rcId: String): Result<List<PlaybackStatusUpdate>>

    suspend fun getSyncedPlaybackStatuses(rcId: String, showUrl: String): Result<List<MediaPlaybackStatus>>

    suspend fun deletePlaybackStatus(rcId: String, episodeUrl: String)

    suspend fun setPlaybackStatusToSynced(rcId: String, episodeUrl: String)

    suspend fun setNumberOfUnsyncedSavesToZero(rcId: String, episodeUrl: String)
}
