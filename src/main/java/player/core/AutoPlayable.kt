package player.core

/**
 * Whether playback may start now; implementers decide how it is computed.
 */
interface AutoPlayable {
    fun isPlaybackAllowed(): Boolean
}
