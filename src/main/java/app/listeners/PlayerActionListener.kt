package app.listeners

/**
 * Notified of actions on the player.
 *
 */
interface PlayerActionListener {

    /**
     * Set if the player is active or not.
     *
     * @param isActive True if the player is active, false otherwise.
     */
    fun setActive(isActive: Boolean)

    /**
     * When the video starts.
     */
    fun onStart()

    /**
     * When the video stops.
     */
    fun onStop()

    /**
     * When the video is reset.
     */
    fun onReset()

    /**
     * When the subscription success screen is shown.
     */
    fun sendSubscriptionSuccessEvent()
}
