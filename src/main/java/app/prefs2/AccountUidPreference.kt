/*
 * Binds a String PreferenceInteractor to the "LR_ACCOUNT_UID" key, passing the data store and
 * coroutine scope straight through.
 */
package app.prefs2

import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

class AccountUidPreference(preferenceDataStore: PreferenceDataStoreService, coroutineScope: CoroutineScope) :
    PreferenceInteractor<String>("LR_ACCOUNT_UID", String::class, preferenceDataStore, coroutineScope)
