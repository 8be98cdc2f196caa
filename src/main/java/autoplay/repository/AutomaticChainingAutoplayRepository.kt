package autoplay.repository

import app.settings2.AutomaticChainingPreference

/**
 * Whether the next episode starts by itself (automatic chaining), kept in the app's preferences.
 */
class AutomaticChainingAutoplayRepository(private val automaticChainingPreference: AutomaticChainingPreference) {

    fun isEnabled(): Boolean = automaticChainingPreference.isAutomaticChainingActive()

    fun setEnabled(isEnabled: Boolean) {
        automaticChainingPreference.setValue(isEnabled)
    }
}
