/*
 * Keeps per-episode playback positions in a local cache, pushes unsynced ones to the remote
 * service, and merges each show's remote state back into that cache. reportPlaybackStatus saves a
 * position and bumps the episode's unsynced-save count; once that count reaches the threshold it
 * calls requestPlaybackStatus, which uploads each unsynced record. getMediaPlaybackStatuses
 * publishes the cached state to the observer registration, then fetches the remote state on the io
 * dispatcher. It saves newer remote entries, drops synced entries the remote no longer lists, and
 * republishes if the merged state changed.
 */
package repositories.playbackstatus

import app.feed.MediaPlaybackState
import app.feed.PlaybackStatusEntry
import app.feed.toMediaPlaybackStatus
import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.core.network.extensions.models.NetworkingException
import result.Result
import dispatch.AvailableDispatchers
import kotlinx.coroutines.withContext
import playbackstatus2.PlaybackStatusService
import app.instanceid.AppInstanceIdRepository
import repositories.playbackstatus.cache.PlaybackStatusCache
import api.OttRemoteService
import retry.retry
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType

/**
 * localCache is the persistent store, while the members of the second interface (cache,
 * observePlaybackStatus, clear, savePlaybackStatus) all forward to
 * playbackStatusEventRegistration.
 */
class PlaybackStatusRepositoryImpl(private val localCache: PlaybackStatusCache, private val ottRemote: OttRemoteService,
                                   private val appInstanceIdRepository: AppInstanceIdRepository,
                                   private val loggerService: Logger,
                                   private val availableDispatchers: AvailableDispatchers,
                                   private val playbackStatusEventRegistration: playbackstatus2.PlaybackStatusCache) : PlaybackStatusService,
    playbackstatus2.PlaybackStatusCache {

    companion object {
        private val TAG = PlaybackStatusRepositoryImpl::class.java.simpleName

        // A sync is started once this many saves are pending for an episode
        private const val NUMBER_OF_PLAYBACK_SAVES_TO_BE_TRIGGERED = 10L
    }

    /**
     * Returns the registration itself, so cache.savePlaybackStatus here and the public
     * savePlaybackStatus reach the same object.
     */
    override val cache get() = playbackStatusEventRegistration

    /**
     * Only thrown exceptions reach the catch, such as getOrThrow on a failed cache read, and they
     * become an ErrorReport. A remote ErrorReport for one record is handled inside the loop and
     * does not by itself change the returned Success.
     */
    override suspend fun requestPlaybackStatus(rcId: String): Result<Unit?> {
        return try {
            localCache.getUnsyncedPlaybackStatusUpdates(rcId).getOrThrow().forEach {
                retry(2) {
                    // A missing app instance id is sent as an empty string rather than skipping
                    // the upload.
                    val result = ottRemote.updatePlaybackStatus(appInstanceIdRepository.getAppInstanceId() ?: "", it)
                    when (result) {
                        is Result.Success -> {
                            // Marking synced and zeroing the counter means the next report for
                            // this episode starts counting again from 1.
                            localCache.setPlaybackStatusToSynced(rcId, it.episodeUrl)
                            localCache.setNumberOfUnsyncedSavesToZero(rcId, it.episodeUrl)
                        }
                        is Result.ErrorReport -> {
                            val error = result.error
                            // A 400 response removes the local record, so later syncs stop
                            // resending it; other errors leave it unsynced for the next attempt.
                            if (error is NetworkingException && error.errorCode == 400) {
                                localCache.deletePlaybackStatus(rcId, it.episodeUrl)
                            }
                            loggerService.logError(TAG, error)
                        }
                    }
                    // The remote result is the block's value, letting retry see whether the
                    // attempt failed.
                    result
                }
            }
            Result.Success(Unit)
        } catch (error: Throwable) {
            Result.ErrorReport(error)
        }
    }

    override fun observePlaybackStatus(uniqueId: String, onReceived: (MediaPlaybackState) -> Unit) {
        playbackStatusEventRegistration.observePlaybackStatus(uniqueId, onReceived)
    }

    override fun clear() {
        playbackStatusEventRegistration.clear()
    }

    override suspend fun reportPlaybackStatus(rcId: String, mediaPlaybackStatus: MediaPlaybackStatus, itemUrl: String,
                              showUrl: String, streamCounterType: VideoStreamCounterType) {
        // A missing record counts as 0 saves. For example, with 9 stored saves this call makes 10,
        // which is not below 10, so a sync starts. If that sync fails, the count stays at 10 or
        // more and every later report tries again.
        val newCount = getNumberOfUnsyncedSaves(rcId, itemUrl) + 1
        localCache.saveMediaPlaybackStatus(rcId, mediaPlaybackStatus, itemUrl, showUrl, streamCounterType, newCount)
        if (newCount < NUMBER_OF_PLAYBACK_SAVES_TO_BE_TRIGGERED) {
            return
        }
        requestPlaybackStatus(rcId)
    }

    override suspend fun savePlaybackStatus(playbackStatus: MediaPlaybackState) {
        playbackStatusEventRegistration.savePlaybackStatus(playbackStatus)
    }

    /**
     * The returned value is the cache read alone. Remote sync runs only after a successful read,
     * and its failures are only logged. withContext makes this call wait for the remote round
     * trip.
     */
    override suspend fun getMediaPlaybackStatuses(rcId: String, showUrl: String): Result<MediaPlaybackState> {
        val result = getMediaPlaybackStatusesFromCache(rcId, showUrl)
        when (result) {
            is Result.Success -> {
                val playbackStatus = result.value
                cache.savePlaybackStatus(playbackStatus)
                syncRemotePlaybackStatusToCache(rcId, showUrl, playbackStatus)
            }
            is Result.ErrorReport -> {
                loggerService.logError(TAG, result.error)
            }
        }
        return result
    }

    /**
     * Only synced records are candidates, so local changes not yet uploaded survive even when the
     * remote omits their episode. If the synced lookup fails, nothing is deleted.
     */
    private suspend fun cleanupDeletedMediaPlaybackStatusesFromCache(rcId: String, showUrl: String,
                                                                     playbackStatus: MediaPlaybackState) {
        val mediaPlaybackStatusesFromCache = playbackStatus.mediaPlaybackStatuses
        val syncedMediaPlaybackStatuses = when (val result = localCache.getSyncedPlaybackStatuses(rcId, showUrl)) {
            is Result.Success -> result.value
            is Result.ErrorReport -> return
        }
        for (syncedMediaPlaybackStatus in syncedMediaPlaybackStatuses) {
            if (mediaPlaybackStatusesFromCache.keys.none {
                    syncedMediaPlaybackStatus.episodeUrl == it
                }) {
                localCache.deletePlaybackStatus(rcId, syncedMediaPlaybackStatus.episodeUrl)
            }
        }
    }

    /**
     * Rebuilds the state keyed by episode URL; a duplicate URL keeps the last record. selectedUrl
     * is null unless the caller passes the remote value.
     */
    private suspend fun getMediaPlaybackStatusesFromCache(rcId: String, showUrl: String, selectedUrl: String? = null): Result<MediaPlaybackState> {
        val result = localCache.getMediaPlaybackStatuses(rcId, showUrl)
        return when (result) {
            is Result.Success -> {
                Result.success(
                        MediaPlaybackState(
                                selectedUrl,
                                result.value.associate {
                                    // An episode counts as completed once seek reaches completion
                                    // time: a seek of 1200 against 1200 gives true, 1199 gives
                                    // false.
                                    it.episodeUrl to PlaybackStatusEntry(
                                            it.seekInSeconds >= it.completionTimeInSeconds,
                                            it.seekInSeconds,
                                            it.seekInPercent,
                                            it.minimalPercentage,
                                            it.completionTimeInSeconds,
                                            it.createdAt
                                    )
                                }
                        )
                )
            }
            is Result.ErrorReport -> {
                result
            }
        }
    }

    /**
     * Any exception, including a missing record, yields 0, so the first report for an episode
     * stores a count of 1.
     */
    private suspend fun getNumberOfUnsyncedSaves(rcId: String, episodeUrl: String): Long =
            try {
                localCache.getMediaPlaybackStatusByEpisode(rcId, episodeUrl).getOrThrow().numberOfUnsyncedSaves
            } catch (e: Exception) {
                0
            }

    private suspend fun postSyncRemotePlaybackStatus(rcId: String, showUrl: String, remotePlaybackStatus: MediaPlaybackState,
                                                     localPlaybackStatus: MediaPlaybackState) {
        // Reads the cache after the merge, now carrying the remote selectedUrl, so the comparison
        // reflects what was just saved.
        when (val result = getMediaPlaybackStatusesFromCache(rcId, showUrl, remotePlaybackStatus.selectedUrl)) {
            is Result.ErrorReport -> {
                loggerService.logError(TAG, result.error)
            }
            is Result.Success -> {
                // Republishes only when the merged state differs from the one published before the
                // sync, avoiding a duplicate notification.
                if (localPlaybackStatus != result.value) {
                    cache.savePlaybackStatus(result.value)
                }
            }
        }
    }

    private suspend fun saveMediaPlaybackStatusesToCache(rcId: String, showUrl: String,
                                                         playbackStatus: MediaPlaybackState) {
        for (remoteState in playbackStatus.mediaPlaybackStatuses) {
            val remoteMediaPlaybackStatus = remoteState.value
            val remoteEpisodeUrl = remoteState.key
            val localMediaPlaybackStatus = localCache.findMediaPlaybackStatusByEpisode(rcId, remoteEpisodeUrl)
            // A remote entry replaces the local one when there is no local record or createdAt, or
            // when its timestamp is strictly later. A null remote timestamp against a dated local
            // record is skipped.
            val shouldSave = when (localMediaPlaybackStatus) {
                is Result.Success -> {
                    val localStatus = localMediaPlaybackStatus.value
                    localStatus?.createdAt == null || remoteMediaPlaybackStatus.timestamp?.isAfter(localStatus.createdAt) == true
                }
                is Result.ErrorReport -> {
                    // On a lookup failure the remote copy is saved anyway, preferring possibly
                    // redundant writes over losing remote progress.
                    loggerService.log(LogLevel.WARN, TAG, "Finding media playback status by episode $remoteEpisodeUrl failed",
                        localMediaPlaybackStatus.error)
                    true
                }
            }
            if (shouldSave) {
                val mediaPlaybackStatus = toMediaPlaybackStatus(remoteMediaPlaybackStatus, remoteEpisodeUrl)
                // Saved with NO_UPDATE and a count of 0, so remote copies do not move the episode
                // toward the sync threshold.
                localCache.saveMediaPlaybackStatus(rcId, mediaPlaybackStatus, remoteEpisodeUrl, showUrl, VideoStreamCounterType.NO_UPDATE, 0, true)
            }
        }
    }

    private suspend fun syncRemotePlaybackStatusToCache(rcId: String, showUrl: String, playbackStatus: MediaPlaybackState) {
        // Cache and network work runs on the io dispatcher; postSync must come last so it reads
        // the cache after saving and cleanup.
        withContext(availableDispatchers.io) {
            when (val result = ottRemote.getShowPlaybackStatus(showUrl)) {
                is Result.Success -> {
                    val remotePlaybackStatus = result.value
                    saveMediaPlaybackStatusesToCache(rcId, showUrl, remotePlaybackStatus)
                    cleanupDeletedMediaPlaybackStatusesFromCache(rcId, showUrl, remotePlaybackStatus)
                    postSyncRemotePlaybackStatus(rcId, showUrl, remotePlaybackStatus, playbackStatus)
                }
                is Result.ErrorReport -> {
                    loggerService.logError(TAG, result.error)
                }
            }
        }
    }
}
