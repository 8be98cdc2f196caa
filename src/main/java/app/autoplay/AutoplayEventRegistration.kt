package app.autoplay

/**
 * Listeners of the automatic chaining autoplay setting, one per key (the player menu and the autochain panel).
 */
interface AutoplayEventRegistration : AutoplayEventNotifier {
    fun register(autoplayEventKey: String, autoplayEventListener: (Boolean) -> Unit)

    fun unregister(autoplayEventKey: String)
}
