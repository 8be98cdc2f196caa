package veldatec

/**
 * Interface representing the event registration for automatic chaining.
 */
interface AutomaticChainingEventRegistration : AutomaticChainingEvents {

    /**
     * Registers a listener to receive updates when the cancellation state changes.
     * @param uniqueKey The unique key of the listener.
     * @param onCancelled The function to invoke when the cancellation state changes.
     */
    fun registerCancelledListener(uniqueKey: String, onCancelled: (Boolean) -> Unit)

    /**
     * Registers a listener to receive updates when the action state changes.
     * @param uniqueKey The unique key of the listener.
     * @param onAutomaticChainingActionChanged The function to invoke when the action state changes.
     */
    fun registerActionChangedListener(uniqueKey: String, onAutomaticChainingActionChanged: (AutomaticChainingAction) -> Unit)

    /**
     * Registers a listener to receive updates when the visibility state changes.
     * @param uniqueKey The unique key of the listener.
     * @param onVisible The function to invoke when the visibility state changes.
     */
    fun registerVisibilityListener(uniqueKey: String, onVisible: (Boolean) -> Unit)

    /**
     * Unregisters the cancellation listener with the given unique key.
     * @param uniqueKey The unique key of the listener to unregister.
     */
    fun unregisterCancelledListener(uniqueKey: String)

    /**
     * Unregisters the action changed listener with the given unique key.
     * @param uniqueKey The unique key of the listener to unregister.
     */
    fun unregisterActionChangedListener(uniqueKey: String)

    /**
     * Unregisters the visibility listener with the given unique key.
     * @param uniqueKey The unique key of the listener to unregister.
     */
    fun unregisterVisibilityListener(uniqueKey: String)

}
