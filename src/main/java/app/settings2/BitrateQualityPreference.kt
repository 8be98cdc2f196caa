package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist BitrateQuality.
 *
 */
class BitrateQualityPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Int>("bitrateQualityIdPref",
    Int::class,
    preferenceDataStore,
    coroutineScope)
