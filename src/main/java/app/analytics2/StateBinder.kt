package app.analytics2

/**
 * Binds analytics sources to their observers; App registers it once at start.
 */
interface StateBinder {
    fun register()
}
