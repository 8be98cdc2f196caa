package app.settings2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe for the logstash upload interval value.
 *
 */
class LogstashUploadIntervalPreference(
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Long>(
    "LogstashUploadInterval",
    Long::class,
    preferenceDataStore,
    coroutineScope) {
    //////////////////////////////////////////////////////////////////////
    // INTERFACE PUBLIC
    //////////////////////////////////////////////////////////////////////

    /**
     * The upload interval value.
     *
     * @return The upload interval value, 120 if none is stored.
     */
    fun getUploadInterval(): Long {
        // 120 is used only when nothing is stored; a stored zero or negative value is returned
        // unchanged, with no range check.
        return getValue()?: 120L
    }
}
