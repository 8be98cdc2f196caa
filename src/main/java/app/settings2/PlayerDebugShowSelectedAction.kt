package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist player debug selected action display.
 *
 */
class PlayerDebugShowSelectedAction(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "playerDebugSelectedAction",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
