package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Shared preference indicating whether the Urban Airship channel ID was tracked.
 *
 */
class UrbanAirshipTrackedPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    "HasUrbanAirshipChannelIdBeenTracked",
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
