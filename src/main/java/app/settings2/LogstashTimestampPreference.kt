package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Shared preference persisting the logstash database timestamp.
 *
 */
class LogstashTimestampPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Long>(
    "LogstashDatabaseTimestamp",
    Long::class,
    preferenceDataStore,
    coroutineScope)
