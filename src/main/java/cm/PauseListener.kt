package cm

/**
 * Told when the app's process lifecycle pauses.
 */
interface PauseListener {
    fun onPause()
}
