package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Shared preference for wifi only streaming.
 *
 */
class WifiOnlyPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "SettingsWifiOnlyActive",
    Boolean::class,
    preferenceDataStore,
    coroutineScope) {
    //////////////////////////////////////////////////////////////////////
    // INTERFACE PUBLIC
    //////////////////////////////////////////////////////////////////////

    /**
     * True if wifi only streaming active, false otherwise.
     */
    fun isWifiOnly(): Boolean {
        // A missing value reads as false, so a stored false and no value at all look the same to
        // callers.
        return getValue() ?: false
    }
}
