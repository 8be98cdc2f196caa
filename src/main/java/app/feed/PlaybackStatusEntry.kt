package app.feed

import java.time.ZonedDateTime

/**
 * How far the viewer got in one episode: whether it is completed, the position in seconds and in
 * percent, the percentage from which it counts as started, its completion time and when it was
 * saved.
 */
data class PlaybackStatusEntry(
    val completed: Boolean,
    val seekTimeInSeconds: Int,
    val seekTimePercentage: Int,
    val minimalPercentage: Int,
    val completionTimeSec: Int,
    val timestamp: ZonedDateTime?,
)
