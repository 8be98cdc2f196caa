package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Shared preference persisting the automatic chaining inactivity timeout.
 *
 */
class AutomaticChainingTimeoutPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Long>(
    "SettingsAutomaticChainingInactivityTimeout",
    Long::class,
    preferenceDataStore,
    coroutineScope) {
    //////////////////////////////////////////////////////////////////////
    // INTERFACE PUBLIC
    //////////////////////////////////////////////////////////////////////

    /**
     * The automatic chaining inactivity timeout, 7200000 if none is stored.
     */
    fun getInactivityTimeout(): Long {
        // The fallback applies only when nothing is stored; a stored 0 is returned as is, not
        // replaced by the default.
        return getValue() ?: 7200000L
    }
}
