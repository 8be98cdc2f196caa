package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist SECURITY_FORCE_BY_USER value.
 *
 */
class SecurityForceByUserPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "isSecurityForceByUserKey",
    Boolean::class,
    preferenceDataStore,
    coroutineScope
)
