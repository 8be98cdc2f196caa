package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe player debug DRM info activation.
 *
 */
class PlayerDebugDrmInfoPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>("playerDebugShowDrmInfo",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
