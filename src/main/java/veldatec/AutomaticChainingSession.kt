package veldatec

/**
 * Interface for managing automatic content chaining sessions.
 */
interface AutomaticChainingSession {

    /**
     * Returns the event registration for this automatic chaining session.
     */
    fun getEventRegistration(): AutomaticChainingEventRegistration

    /**
     * Notifies the system that the player is now visible.
     */
    fun notifyVisible()

    /**
     * Initializes the automatic chaining session for the given program key.
     *
     * @param programKey The key of the program to initialize the session for.
     */
    fun initialize(programKey: String)

    /**
     * Notifies the system that the player is now hidden.
     */
    fun notifyHidden()

    /**
     * Returns true if the automatic chaining session can progress to the next content item,
     * false otherwise.
     */
    fun canAutoChain(): Boolean

    /**
     * Computes the current action and dispatches it to listeners.
     */
    fun updateAction()

    /**
     * Returns true if the time since the last activity is still below the inactivity timeout,
     * false otherwise.
     */
    fun isWithinInactivityTimeout(): Boolean

    /**
     * Notifies the system that the player has cancelled the automatic chaining session.
     *
     * @param cancelled True if the player has cancelled the session, false otherwise.
     */
    fun notifyCancelled(cancelled: Boolean)

    /**
     * Resets the inactivity timer for the current session.
     */
    fun resetInactivityTimer()

    /**
     * Releases any resources associated with the current session.
     */
    fun release()
}
