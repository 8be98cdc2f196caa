package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe first app launch.
 *
 */
class FirstLaunchPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "isFirstLaunchKey",
    Boolean::class,
    preferenceDataStore,
    coroutineScope) {
    //////////////////////////////////////////////////////////////////////
    // INTERFACE PUBLIC
    //////////////////////////////////////////////////////////////////////

    /**
     * Whether first launch is pending on the application or not.
     *
     * @return True if first launch is pending on the app, false otherwise.
     */
    fun isFirstLaunch(): Boolean {
        // A missing value counts as first launch, so this stays true until a value is stored, for
        // example false after the first run.
        return getValue() ?: true
    }
}
