package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist player debug player state display.
 *
 */
class PlayerDebugShowPlayerState(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "playerDebugShowPlayerStateKey",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
