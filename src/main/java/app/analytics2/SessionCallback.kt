package app.analytics2

/**
 * Callbacks for start and stop events.
 */
interface SessionCallback {
    /**
     * Called on start.
     */
    fun onStart()

    /**
     * Called on stop.
     */
    fun onStop()
}
