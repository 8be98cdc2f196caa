package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Shared preference indicating whether video description is activated.
 *
 */
class VideoDescriptionPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>("isVideoDescriptionActivatedPref",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
