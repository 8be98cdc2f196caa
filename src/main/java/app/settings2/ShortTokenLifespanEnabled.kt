package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist short token lifespan policy activation.
 *
 */
class ShortTokenLifespanEnabled(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "isShortTokenLifespanPolicyEnabled",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
