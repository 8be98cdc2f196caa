package autoplay.repository

import app.autoplay.AutoplayEventNotifier
import app.settings.AppSettings

/**
 * Whether the next episode starts by itself (automatic chaining), kept in the app's preferences.
 * The autoplay controller of AutoplayFactory: each change is told to the notifier's listeners (player menu, autochain panel).
 */
class AutomaticChainingAutoplayRepository(
    private val preferences: AppSettings,
    private val automaticChainingAutoplayEventNotifier: AutoplayEventNotifier,
) {

    fun isEnabled(): Boolean = preferences.automaticChainingEnabled.isAutomaticChainingActive()

    fun setEnabled(isEnabled: Boolean) {
        preferences.automaticChainingEnabled.setValue(isEnabled)
        automaticChainingAutoplayEventNotifier.notifyAutoplayChanged(isEnabled)
    }
}
