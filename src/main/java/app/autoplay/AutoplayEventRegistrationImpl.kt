package app.autoplay

import java.util.concurrent.ConcurrentHashMap

/**
 * Registering an existing key replaces its listener; removing an unknown key does nothing.
 */
class AutoplayEventRegistrationImpl : AutoplayEventRegistration {

    private val listeners = ConcurrentHashMap<String, (Boolean) -> Unit>()

    override fun register(autoplayEventKey: String, autoplayEventListener: (Boolean) -> Unit) {
        listeners[autoplayEventKey] = autoplayEventListener
    }

    override fun unregister(autoplayEventKey: String) {
        listeners.remove(autoplayEventKey)
    }

    override fun notifyAutoplayChanged(isEnabled: Boolean) {
        listeners.values.forEach { it(isEnabled) }
    }
}
