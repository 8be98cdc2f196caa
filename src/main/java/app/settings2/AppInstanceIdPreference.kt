package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist AppInstanceId.
 *
 */
class AppInstanceIdPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<String>(
    "appInstanceIdKey",
    String::class,
    preferenceDataStore,
    coroutineScope)
