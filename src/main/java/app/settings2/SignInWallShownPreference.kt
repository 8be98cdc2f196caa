package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to keep track of whether the sign in wall was shown.
 *
 */
class SignInWallShownPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>("hasRenviTecShownKey",
    Boolean::class,
    preferenceDataStore,
    coroutineScope) {
    //////////////////////////////////////////////////////////////////////
    // INTERFACE PUBLIC
    //////////////////////////////////////////////////////////////////////

    /**
     * True if sign in wall has been shown, false otherwise.
     */
    fun isSignInWallShown(): Boolean {
        // A missing value reads as not shown, so callers cannot tell a never-set preference from
        // an explicit false.
        return getValue() ?: false
    }
}
