package player.core

/**
 * Carries a single flag, and implementers decide how it is computed.
 */
interface AutoPlayable {
    val isAutoPlayable: Boolean
}
