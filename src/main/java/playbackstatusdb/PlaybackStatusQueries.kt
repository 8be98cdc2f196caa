package playbackstatusdb

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The statements on the PlaybackStatus table of OttDatabase: rows per user (rcId) and episode,
 * with the show they belong to and whether they were sent to the server.
 */
interface PlaybackStatusQueries : Transacter {
    fun getPlaybackStatusByEpisodeUrl(rcId: String, episodeUrl: String): Query<PlaybackStatusRecord>

    fun getPlaybackStatusByProgramKey(rcId: String, programKey: String): Query<PlaybackStatusRecord>

    fun getUnsyncedPlaybackStatus(rcId: String): Query<PlaybackStatusRecord>

    fun getSyncedPlaybackStatuses(rcId: String, programKey: String): Query<PlaybackStatusRecord>

    fun insertOrUpdatePlaybackStatus(
        rcId: String,
        episodeUrl: String,
        showUrl: String,
        seekInPercent: Long,
        seekInSeconds: Long,
        completionTimeInSeconds: Long,
        streamCounterName: String,
        createdAt: String,
        isSynced: Boolean,
        minimalPercentage: Long,
        numberOfUnsyncedSaves: Long,
    )

    fun deletePlaybackStatus(rcId: String, episodeUrl: String)

    fun setPlaybackStatusToSynced(rcId: String, episodeUrl: String)

    fun setNumberOfUnsyncedSavesToZero(rcId: String, episodeUrl: String)

    fun deleteAll(rcId: String)
}
