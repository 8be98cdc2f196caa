package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist player debug stack trace display.
 *
 */
class PlayerDebugShowStacktrace(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "playerDebugShowStackTraceKey",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
