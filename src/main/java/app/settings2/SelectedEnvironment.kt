package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist the selected environment name.
 *
 */
class SelectedEnvironment(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<String>(
    "current_environment_name_key",
    String::class,
    preferenceDataStore,
    coroutineScope)
