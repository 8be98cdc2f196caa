package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist chromecast app name.
 *
 */
class ChromecastAppNamePreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<String>(
    "chromeCastAppNameKey",
    String::class,
    preferenceDataStore,
    coroutineScope)
