package app.playerevents

import com.syvetro.fx.logstash.player.models.AdsContext
import com.syvetro.fx.logstash.player.models.LogstashMediaInfo
import com.syvetro.fx.logstash.player.models.MediaType
import com.syvetro.fx.logstash.player.models.PlayerEvent
import db.PlayerDatabase
import result.Result
import app.storage.InterruptedMediaLogstashEvent

/**
 * Every database failure inside this store is caught here, so add and clear never throw to
 * callers.
 */
class DatabaseEventStore(private val database: PlayerDatabase) : EventStore<PlayerEvent> {

    override fun add(event: PlayerEvent) {
        // Events after MediaRequested update the stored row by the media id, so they assume that
        // row was inserted first.
        when (event) {
            is PlayerEvent.MediaRequested -> insertMediaRequested(event)
            is PlayerEvent.MediaPrepared -> insertMediaPrepared(event.info.id, event.info.manifestVersion)
            is PlayerEvent.MediaStopped -> insertMediaStopped(event)
            is PlayerEvent.AdStarted -> setAdPlaying(id = event.info.id, isAdPlaying = true)
            is PlayerEvent.AdCompleted -> setAdPlaying(id = event.info.id, isAdPlaying = false)
            // We should not arrive here since this subclass can only be generated when db loads entries from disk.
            is PlayerEvent.MediaStoppedFallback -> {}
        }
    }

    override val events: Result<List<PlayerEvent>>
        get() = try {
            // Every stored row comes back as MediaStoppedFallback, whatever event created it. An
            // unknown type or adsContext name makes valueOf throw, which yields ErrorReport for
            // the whole read.
            val result = database.queries.selectAll().executeAsList().map { it.toMediaStoppedFallback() }
            Result.Success(result)
        } catch (ex: Throwable) {
            Result.ErrorReport(ex)
        }

    override fun clear() {
        try {
            database.queries.clear()
            Result.Success(Unit)
        } catch (ex: Throwable) {
            Result.ErrorReport(ex)
        }
    }

    /**
     * type and adsContext are saved with toString and read back with valueOf, so the stored text
     * must match the enum constant name.
     */
    private fun insertMediaRequested(event: PlayerEvent.MediaRequested) {
        try {
            // A new entry always starts with no ad playing. AdStarted and AdCompleted later flip
            // the flag for the same id.
            database.queries.insert(
                id = event.info.id,
                title = event.title,
                description = event.info.description,
                type = event.info.type.toString(),
                isDrm = event.info.isDrm.toInteger(),
                isLive = event.info.isLive.toInteger(),
                isVideo = event.info.isVideo.toInteger(),
                isAdPlaying = 0 /* false */,
                appCode = event.info.appCode,
                adsContext = event.info.adsContext.toString(),
                sessionId = event.info.sessionId,
                manifestVersion = event.info.manifestVersion,
            )
            Result.Success(Unit)
        } catch (ex: Throwable) {
            Result.ErrorReport(ex)
        }
    }

    private fun insertMediaPrepared(id: String, manifestVersion: String) {
        try {
            database.queries.insertPrepared(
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
            database.queries.markStopped(id = event.info.id)
            Result.Success(Unit)
        } catch (ex: Throwable) {
            Result.ErrorReport(ex)
        }
    }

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
    val info = LogstashMediaInfo(
        id = id,
        description = description,
        type = MediaType.valueOf(type),
        isDrm = isDrm.toBoolean(),
        isLive = isLive.toBoolean(),
        isVideo = isVideo.toBoolean(),
        appCode = appCode,
        adsContext = AdsContext.valueOf(adsContext),
        sessionId = sessionId,
        manifestVersion = manifestVersion,
    )
    return PlayerEvent.MediaStoppedFallback(
        info = info,
        isAdPlaying = isAdPlaying.toBoolean(),
    )
}

/**
 * Only 1 reads as true. Any other stored value, such as 2 or -1, reads as false.
 */
private fun Int.toBoolean(): Boolean {
    return this == 1
}

/**
 * Booleans are stored as 1 or 0 integer columns.
 */
private fun Boolean.toInteger(): Int {
    return if (this) 1 else 0
}
