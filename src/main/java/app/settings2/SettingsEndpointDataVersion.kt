package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist the settings endpoint data version.
 *
 */
class SettingsEndpointDataVersion(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Long>(
    "settingsEndpointDataVersionKey",
    Long::class,
    preferenceDataStore,
    coroutineScope)
