/*
 * Persists one row per media item that has been requested but not yet stopped, keyed by media id,
 * and reads the leftovers back as stop-fallback events. add routes each player event to an insert,
 * an update of the manifest version or ad flag, or a delete on stop. Rows still present at the
 * next read therefore belong to sessions that never reported a stop. Every query runs inside
 * try/catch. Only events hands its Result to the caller; errors from writes and clear are caught
 * and go no further.
 */
package app.playerevents

import com.syvetro.fx.logstash.player.models.AdsContext
import com.syvetro.fx.logstash.player.models.LogstashMediaInfo
import com.syvetro.fx.logstash.player.models.MediaType
import com.syvetro.fx.logstash.player.models.PlayerEvent
import app.database.PlayerDatabase
import result.Result
import app.storage.InterruptedMediaLogstashEvent

/**
 * Only code in the same module can construct it.
 */
class DatabaseEventStore internal constructor(private val database: PlayerDatabase) : EventStore<PlayerEvent> {

    override fun add(event: PlayerEvent) {
        // Example: MediaRequested inserts id A with the ad flag at 0, AdStarted sets it to 1, and
        // MediaStopped deletes A. Without the MediaStopped event, A is read back as a fallback
        // with isPlayingAd true.
        when (event) {
            is PlayerEvent.MediaRequested -> insertMediaRequested(event)
            is PlayerEvent.MediaPrepared -> insertMediaPrepared(event.mediaInfo.id, event.mediaInfo.manifestVersion)
            is PlayerEvent.MediaStopped -> insertMediaStopped(event)
            is PlayerEvent.AdStarted -> setAdPlaying(id = event.mediaInfo.id, isAdPlaying = true)
            is PlayerEvent.AdCompleted -> setAdPlaying(id = event.mediaInfo.id, isAdPlaying = false)
            // We should not arrive here since this subclass can only be generated when db loads entries from disk.
            is PlayerEvent.MediaStoppedFallback -> {}
            // The other events change nothing that is stored.
            else -> {}
        }
    }

    override val events: Result<List<PlayerEvent>>
        get() = try {
            // Any exception raised while mapping a row happens inside this try. The whole read
            // then becomes an ErrorReport rather than a partial list.
            val result = database.queries.selectAll().executeAsList().map { it.toMediaStoppedFallback() }
            Result.Success(result)
        } catch (ex: Throwable) {
            Result.ErrorReport(ex)
        }

    /**
     * Runs the clear query. Errors are caught here and not passed on.
     */
    override fun clear() {
        try {
            database.queries.clear()
            Result.Success(Unit)
        } catch (ex: Throwable) {
            Result.ErrorReport(ex)
        }
    }

    private fun insertMediaRequested(event: PlayerEvent.MediaRequested) {
        try {
            // mediaType and adsContext are stored via toString and parsed back by valueOf in
            // toMediaStoppedFallback, so the two must round-trip. Booleans are stored as 1 or 0.
            database.queries.insert(
                id = event.mediaInfo.id,
                eventType = event.eventType,
                description = event.mediaInfo.key,
                type = event.mediaInfo.mediaType.toString(),
                isDrm = event.mediaInfo.isDrm.toInteger(),
                isLive = event.mediaInfo.isLive.toInteger(),
                isVideo = event.mediaInfo.isVideo.toInteger(),
                isAdPlaying = 0 /* false */,
                appCode = event.mediaInfo.appCode,
                adsContext = event.mediaInfo.adsContext.toString(),
                sessionId = event.mediaInfo.sessionId,
                manifestVersion = event.mediaInfo.manifestVersion,
            )
            Result.Success(Unit)
        } catch (ex: Throwable) {
            Result.ErrorReport(ex)
        }
    }

    private fun insertMediaPrepared(id: String, manifestVersion: String?) {
        try {
            // Despite the method name, this updates the manifest version of an existing row by id;
            // it does not insert a row.
            database.queries.updateManifestVersion(
                id = id,
                manifestVersion = manifestVersion,
            )
            Result.Success(Unit)
        } catch (ex: Throwable) {
            Result.ErrorReport(ex)
        }
    }

    private fun insertMediaStopped(event: PlayerEvent.MediaStopped) {
        try {
            // Deleting on stop means a media item that stopped normally never reappears as a
            // fallback event.
            database.queries.deleteById(id = event.mediaInfo.id)
            Result.Success(Unit)
        } catch (ex: Throwable) {
            Result.ErrorReport(ex)
        }
    }

    /**
     * Stores 1 for AdStarted and 0 for AdCompleted.
     */
    private fun setAdPlaying(id: String, isAdPlaying: Boolean) {
        try {
            database.queries.updateAdPlaying(
                id = id,
                isAdPlaying = isAdPlaying.toInteger(),
            )
            Result.Success(Unit)
        } catch (ex: Throwable) {
            Result.ErrorReport(ex)
        }
    }
}

// Convert events created with SQLDelight to MediaStoppedFallback.
private fun InterruptedMediaLogstashEvent.toMediaStoppedFallback(): PlayerEvent.MediaStoppedFallback {
    // The stored description column holds the media key saved at request time.
    val info = LogstashMediaInfo(
        id = id,
        key = description,
        mediaType = MediaType.valueOf(type),
        isDrm = isDrm.toBoolean(),
        isLive = isLive.toBoolean(),
        isVideo = isVideo.toBoolean(),
        appCode = appCode,
        adsContext = AdsContext.valueOf(adsContext),
        sessionId = sessionId,
        manifestVersion = manifestVersion,
    )
    return PlayerEvent.MediaStoppedFallback(
        mediaInfo = info,
        isPlayingAd = isAdPlaying.toBoolean(),
    )
}

/**
 * Only exactly 1 reads as true; 0, 2 or any other stored value reads as false.
 */
private fun Int.toBoolean(): Boolean {
    return this == 1
}

private fun Boolean.toInteger(): Int {
    return if (this) 1 else 0
}
