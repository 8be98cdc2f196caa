/*
 * Immutable snapshot of the current media: its id, playback position, duration, completion point
 * and display titles.
 */
package player.core

data class PlayingMedia(
    val mediaId: String,
    val currentPositionMs: Long = 0L,
    val durationMs: Long = Long.MAX_VALUE,
    val completionTimeInMs: Long = Long.MAX_VALUE,
    val mediaTitle: String? = null,
    val mediaSubtitle: String? = null,
)
