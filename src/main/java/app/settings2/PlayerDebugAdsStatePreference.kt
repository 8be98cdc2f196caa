package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe player debug ads state activation.
 *
 */
class PlayerDebugAdsStatePreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>("playerDebugShowAdsStateKey",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
