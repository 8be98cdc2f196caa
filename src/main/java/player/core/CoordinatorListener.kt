package player.core

/**
 * Sink for [CoordinatorEvent] values.
 */
interface CoordinatorListener {
    /**
     * Called for every [CoordinatorEvent] emitted.
     *
     * @param event The event describing what happened.
     */
    fun onEvent(event: CoordinatorEvent)
}
