package app.settings2

import android.content.Context
import app.resources.R
import kotlinx.coroutines.CoroutineScope
import preferences.PreferenceDataStoreService
import preferences.PreferenceInteractor

/**
 * Interactor class to observe/persist a details preference value.
 *
 */
class DetailsPreference(
    context: Context,
    preferenceDataStore: PreferenceDataStoreService,
    coroutineScope: CoroutineScope
) : PreferenceInteractor<String>(
    context.getString(R.string.details_id_pref_key),
    String::class,
    preferenceDataStore,
    coroutineScope)
