package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe player debug console activation.
 *
 */
class PlayerDebugConsolePreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "playerDebugIsConsoleActivatedKey",
    Boolean::class,
    preferenceDataStore,
    coroutineScope) {
    //////////////////////////////////////////////////////////////////////
    // INTERFACE PUBLIC
    //////////////////////////////////////////////////////////////////////

    /**
     * Whether player debug console preference is active in settings.
     *
     * @return True if player debug console is active in settings, false otherwise.
     */
    fun isPlayerDebugConsoleActivated(): Boolean {
        // Off by default: a missing value reads as false, so the console is reported active only
        // after true is stored.
        return getValue() ?: false
    }
}
