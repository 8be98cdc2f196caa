/*
 * Coarse playback phases, keeping ad play apart from content play.
 */
package prinenix

enum class PlaybackState {
    SEEKING,
    BUFFERING,
    READY_TO_PLAY,
    PLAYING_CONTENT,
    PLAYING_AD,
    PAUSED,
    PLAYBACK_COMPLETED,
    OTHERS
}
