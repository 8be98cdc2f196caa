package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Shared preference indicating whether the automatic chaining is active.
 *
 */
class AutomaticChainingPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "SettingsAutomaticChainingActive",
    Boolean::class,
    preferenceDataStore,
    coroutineScope) {
    //////////////////////////////////////////////////////////////////////
    // INTERFACE PUBLIC
    //////////////////////////////////////////////////////////////////////

    /**
     * True if the automatic chaining is active, false otherwise.
     */
    fun isAutomaticChainingActive(): Boolean {
        // Defaults to on: a missing value reads as active, unlike the wifi-only and sign-in-wall
        // preferences, which default to false.
        return getValue() ?: true
    }
}
