package app.settings2

import android.content.Context
import app.resources.R
import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist a flow preference value.
 *
 */
class FlowPreference(context: Context, preferenceDataStore: PreferenceDataStoreService, coroutineScope: CoroutineScope) : PreferenceInteractor<String>(
    context.getString(R.string.flow_id_pref_key),
    String::class,
    preferenceDataStore,
    coroutineScope)
