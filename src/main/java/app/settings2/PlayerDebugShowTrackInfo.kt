package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist player debug track info display.
 *
 */
class PlayerDebugShowTrackInfo(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "playerDebugShowTrackInfo",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
