/*
 * Binds a Long PreferenceInteractor to the "SESSION_START_TIMESTAMP_KEY" key, passing the data
 * store and coroutine scope straight through.
 */
package app.prefs2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

class SessionStartPreference(preferenceDataStore: PreferenceDataStoreService, coroutineScope: CoroutineScope) :
    PreferenceInteractor<Long>("SESSION_START_TIMESTAMP_KEY", Long::class, preferenceDataStore, coroutineScope)
