/*
 * Binds a String PreferenceInteractor to the "prefs_user_tier" key, passing the data store and
 * coroutine scope straight through.
 */
package app.prefs2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

class UserTierPreference(preferenceDataStore: PreferenceDataStoreService, coroutineScope: CoroutineScope) :
    PreferenceInteractor<String>("prefs_user_tier", String::class, preferenceDataStore, coroutineScope)
