package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist LoginType.
 *
 */
class LoginTypePreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Int>("loginType",
    Int::class,
    preferenceDataStore,
    coroutineScope)
