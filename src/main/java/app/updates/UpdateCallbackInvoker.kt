package app.updates

/**
 * Runs every callback registered for updates.
 */
interface UpdateCallbackInvoker {
    fun invokeAll()
}
