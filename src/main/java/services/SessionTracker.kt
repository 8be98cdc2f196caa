package services

/**
 * The status bar of the screen on top: the toolbar gives it the colour of its configuration.
 */
interface SessionTracker {
    fun setStatusBarColor(colorRes: Int)
}
