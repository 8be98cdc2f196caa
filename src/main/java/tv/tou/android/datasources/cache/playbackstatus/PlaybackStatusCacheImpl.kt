/*
 * Wraps the SQLDelight playback status queries behind the PlaybackStatusCache contract, keyed by
 * rcId plus an episode or show URL. Every database call runs inside try/catch and comes back as
 * Result.Success or Result.Failure instead of throwing. Most failures are logged as errors, the
 * lookup by episode logs a warning, and the nullable lookup logs nothing. Saving reads any
 * existing row first so VideoStreamCounterMapper can merge a pending counter change before the
 * write. The delete and sync-flag methods return Unit, so their failures show only in the log.
 */
package tv.tou.android.datasources.cache.playbackstatus

import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel
import dateconversion.DateConverter
import kotlin.math.max
import repositories.playbackstatus.cache.PlaybackStatusCache
import playbackstatusdb.PlaybackStatusQueries
import playback.PlaybackStatusUpdate
import result.Result
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType

class PlaybackStatusCacheImpl(
    private val queries: PlaybackStatusQueries,
    private val loggerService: Logger,
    private val videoStreamCounterMapper: VideoStreamCounterMapper,
) : PlaybackStatusCache {
    companion object {
        private val TAG = PlaybackStatusCacheImpl::class.java.simpleName
    }

    override suspend fun saveMediaPlaybackStatus(
        rcId: String,
        mediaPlaybackStatus: MediaPlaybackStatus,
        episodeUrl: String,
        showUrl: String,
        streamCounterType: VideoStreamCounterType,
        numberOfUnsyncedSaves: Long,
        isSyncedWithServer: Boolean,
    ): Result<Unit> {
        // A stored counter name that is not a VideoStreamCounterType constant makes valueOf throw
        // inside the mapper, and that ends here as a Failure rather than escaping to the caller.
        val result: Result<Unit> = try {
            // Check previous stream counter status in ordre to process the correct logic
            val existingStatus = queries.getPlaybackStatusByEpisodeUrl(rcId, episodeUrl).executeAsOneOrNull()
            // Example: a row still unsynced with INCREMENT_UPDATE plus a new NO_UPDATE keeps
            // INCREMENT_UPDATE, so the pending increment is not overwritten; an absent or synced
            // row takes streamCounterType as given.
            val updatedStreamCounterType =
                videoStreamCounterMapper.getUpdatedStreamCounterType(existingStatus, streamCounterType)
            // minimalPercentage is stored as at least 3, so 1 is written as 3 while 10 stays 10;
            // createdAt is written as text by DateConverter.formatDate and parsed back by the
            // extension functions.
            queries.insertOrUpdatePlaybackStatus(
                rcId = rcId,
                episodeUrl = episodeUrl,
                showUrl = showUrl,
                seekInPercent = mediaPlaybackStatus.seekInPercent.toLong(),
                seekInSeconds = mediaPlaybackStatus.seekInSeconds.toLong(),
                completionTimeInSeconds = mediaPlaybackStatus.completionTimeInSeconds.toLong(),
                streamCounterName = updatedStreamCounterType.name,
                createdAt = DateConverter.formatDate(mediaPlaybackStatus.createdAt),
                isSynced = isSyncedWithServer,
                minimalPercentage = max(3, mediaPlaybackStatus.minimalPercentage).toLong(),
                numberOfUnsyncedSaves = numberOfUnsyncedSaves
            )
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        if (result is Result.Failure) {
            loggerService.logError(TAG, result.error)
        }
        return result
    }

    /**
     * executeAsOne throws when no row matches, so a missing episode comes back as a Failure;
     * findMediaPlaybackStatusByEpisode is the variant that returns Success(null) instead.
     */
    override suspend fun getMediaPlaybackStatusByEpisode(rcId: String, episodeUrl: String): Result<MediaPlaybackStatus> {
        val result: Result<MediaPlaybackStatus> = try {
            Result.Success(
                queries.getPlaybackStatusByEpisodeUrl(rcId, episodeUrl).executeAsOne().toDomainMediaPlaybackStatus(loggerService)
            )
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        if (result is Result.Failure) {
            // The warning says not found for any Failure, including a query or date parsing error,
            // and the exception itself is not written to the log.
            loggerService.log(LogLevel.WARN, TAG, "Media playback status not found for episode `$episodeUrl`")
        }
        return result
    }

    /**
     * Failures here are returned to the caller without being logged, unlike the neighbouring
     * methods.
     */
    override suspend fun findMediaPlaybackStatusByEpisode(rcId: String, episodeUrl: String): Result<MediaPlaybackStatus?> =
        try {
            Result.Success(
                queries.getPlaybackStatusByEpisodeUrl(rcId, episodeUrl).executeAsOneOrNull()?.toDomainMediaPlaybackStatus(loggerService)
            )
        } catch (e: Throwable) {
            Result.Failure(e)
        }

    /**
     * One row that fails to convert fails the whole call, so the result is either every matching
     * status or a Failure, never a partial list.
     */
    override suspend fun getMediaPlaybackStatuses(rcId: String, showUrl: String): Result<List<MediaPlaybackStatus>> {
        val result: Result<List<MediaPlaybackStatus>> = try {
            Result.Success(
                queries.getPlaybackStatusByProgramKey(rcId, showUrl).executeAsList()
                    .map { record -> record.toDomainMediaPlaybackStatus(loggerService) }
            )
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        if (result is Result.Failure) {
            loggerService.logError(TAG, result.error)
        }
        return result
    }

    /**
     * Each unsynced row becomes an update carrying its stored, possibly merged, counter type; a
     * single row with an invalid counter name fails the entire list.
     */
    override suspend fun getUnsyncedPlaybackStatusUpdates(rcId: String): Result<List<PlaybackStatusUpdate>> {
        val result: Result<List<PlaybackStatusUpdate>> = try {
            Result.Success(
                queries.getUnsyncedPlaybackStatus(rcId).executeAsList().map { it.toPlaybackStatusUpdate(loggerService) }
            )
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        if (result is Result.Failure) {
            loggerService.logError(TAG, result.error)
        }
        return result
    }

    override suspend fun getSyncedPlaybackStatuses(rcId: String, showUrl: String): Result<List<MediaPlaybackStatus>> {
        val result: Result<List<MediaPlaybackStatus>> = try {
            Result.Success(
                queries.getSyncedPlaybackStatuses(rcId, showUrl).executeAsList()
                    .map { it.toDomainMediaPlaybackStatus(loggerService) }
            )
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        if (result is Result.Failure) {
            loggerService.logError(TAG, result.error)
        }
        return result
    }

    /**
     * Returns Unit, so a failed delete is only logged and the caller cannot tell it apart from a
     * successful one.
     */
    override suspend fun deletePlaybackStatus(
        rcId: String,
        episodeUrl: String,
    ) {
        val result: Result<Unit> = try {
            queries.deletePlaybackStatus(rcId, episodeUrl)
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        if (result is Result.Failure) {
            loggerService.logError(TAG, result.error)
        }
    }

    /**
     * Failure is only logged; the stored isSynced flag is what VideoStreamCounterMapper checks on
     * the next save to decide whether to merge counter types.
     */
    override suspend fun setPlaybackStatusToSynced(rcId: String, episodeUrl: String) {
        val result: Result<Unit> = try {
            queries.setPlaybackStatusToSynced(rcId, episodeUrl)
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        if (result is Result.Failure) {
            loggerService.logError(TAG, result.error)
        }
    }

    override suspend fun setNumberOfUnsyncedSavesToZero(rcId: String, episodeUrl: String) {
        val result: Result<Unit> = try {
            queries.setNumberOfUnsyncedSavesToZero(rcId, episodeUrl)
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        if (result is Result.Failure) {
            loggerService.logError(TAG, result.error)
        }
    }

    /**
     * Not one of the PlaybackStatusCache overrides, so it is reachable only through this concrete
     * type; the delete is scoped by the rcId passed in.
     */
    suspend fun clearMediaPlaybackStatuses(rcId: String) {
        val result: Result<Unit> = try {
            queries.deleteAll(rcId)
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        if (result is Result.Failure) {
            loggerService.logError(TAG, result.error)
        }
    }
}
