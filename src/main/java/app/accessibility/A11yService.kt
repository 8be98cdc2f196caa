package app.accessibility

/** Spoken-feedback accessibility: announcements and listeners of its on/off state, keyed by the caller's unique id. */
interface A11yService {
    fun register(uniqueId: String, onVoiceA11yChanged: (Boolean) -> Unit)

    fun unregister(uniqueId: String)

    fun announce(message: String)

    fun isVoiceAccessibilityEnabled(): Boolean
}
