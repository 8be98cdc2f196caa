package app.settings2

import android.content.Context
import app.resources.R
import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist a boolean flow preference value.
 *
 */
class BooleanFlowPreference(
    context: Context,
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<Boolean>(
    context.getString(R.string.boolean_flow_pref_key),
    Boolean::class,
    preferenceDataStore,
    coroutineScope)
