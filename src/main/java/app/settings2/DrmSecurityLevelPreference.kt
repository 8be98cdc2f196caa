package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist DRM security level value.
 *
 */
class DrmSecurityLevelPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Int>("drmSecurityLevelKey", Int::class, preferenceDataStore, coroutineScope)
