/*
 * Playback events: a reset, or a tick carrying a count.
 */
package player.core

sealed class PlaybackEvent {
    object Reset : PlaybackEvent()
    data class Tick(val count: Long) : PlaybackEvent()
}
