package playbackstatusdb

/**
 * One row of the PlaybackStatus table, as PlaybackStatusQueries reads it (programKey holds the
 * show's url, streamCounterType the counter's name).
 */
data class PlaybackStatusRecord(
    val rcId: String,
    val episodeUrl: String,
    val showUrl: String,
    val seekInPercent: Long,
    val seekInSeconds: Long,
    val completionTimeInSeconds: Long,
    val streamCounterName: String,
    val createdAt: String,
    val isSynced: Boolean,
    val numberOfUnsyncedSaves: Long,
    val minimalPercentage: Long,
)
