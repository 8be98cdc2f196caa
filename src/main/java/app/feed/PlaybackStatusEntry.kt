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
) {
    companion object {
        /**
         * An entry as the my-lineup placeholders give it: finished, its position and percentage, the percentage from which
         * it counts as started (progress), its length (duration) and when it was saved.
         */
        operator fun invoke(finished: Boolean, position: Int, percentage: Int, progress: Int, duration: Int, updatedAt: ZonedDateTime?) =
            PlaybackStatusEntry(
                completed = finished, seekTimeInSeconds = position, seekTimePercentage = percentage,
                minimalPercentage = progress, completionTimeSec = duration, timestamp = updatedAt,
            )
    }
}
