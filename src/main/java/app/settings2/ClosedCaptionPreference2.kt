package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Shared preference indicating whether closed captions are activated.
 *
 */
class ClosedCaptionPreference2(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>("isClosedCaptionActivatedPreference",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
