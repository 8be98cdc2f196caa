package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist player fit screen.
 *
 */
class PlayerFitScreen(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "playerFitScreenKey",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
