package veldatec

/**
 * An interface that represents the events for auto-chaining.
 */
interface AutomaticChainingEvents {

    /**
     * Notifies that auto-chaining has been cancelled.
     *
     * @param cancelled A boolean value to indicate whether auto-chaining has been cancelled or not.
     */
    fun notifyCancelled(cancelled: Boolean)

    /**
     * Notifies that the action for auto-chaining has changed.
     *
     * @param action The new action for auto-chaining.
     */
    fun notifyActionChanged(action: AutomaticChainingAction)

    /**
     * Notifies that the visibility of auto-chaining has changed.
     *
     * @param visible A boolean value to indicate whether auto-chaining is visible or not.
     */
    fun notifyVisibilityChanged(visible: Boolean)
}
