/*
 * Binds a String PreferenceInteractor to the "prefs_user_plus_id_key" key, passing the data store
 * and coroutine scope straight through.
 */
package app.prefs2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

class UserPlusIdPreference(preferenceDataStore: PreferenceDataStoreService, coroutineScope: CoroutineScope) :
    PreferenceInteractor<String>("prefs_user_plus_id_key", String::class, preferenceDataStore, coroutineScope)
