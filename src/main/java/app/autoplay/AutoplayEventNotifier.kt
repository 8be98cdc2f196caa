package app.autoplay

/**
 * Tells the autoplay listeners that the automatic chaining autoplay setting changed.
 */
interface AutoplayEventNotifier {
    fun notifyAutoplayChanged(isEnabled: Boolean)
}
