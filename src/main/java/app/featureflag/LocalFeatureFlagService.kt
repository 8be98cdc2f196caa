/*
 * Stores per-device flag overrides in a preferences DataStore and exposes them synchronously.
 * Every read and write wraps the suspending store call in runBlocking, which blocks the calling
 * thread until the call completes.
 */
package app.featureflag

import android.util.Log
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import preferences.PreferenceDataStoreService
import ott.android.component.featureflag.FeatureFlagKey

class LocalFeatureFlagService(private val preferenceDataStoreService: PreferenceDataStoreService) : FeatureFlagWriter {

    override fun setFlag(featureFlagKey: FeatureFlagKey, value: Boolean?) {
        runBlocking {

            // A null value removes the stored boolean entirely, so later reads return null and the
            // composite service falls back to the remote value.
            if (value != null) {
                preferenceDataStoreService.setValue(key = featureFlagKey.key, value = value)
                Log.d("FeatureFlag", "setFeatureFlag: ${featureFlagKey.key} to $value")
            } else {
                preferenceDataStoreService.clearValue(
                    key = featureFlagKey.key,
                    type = Boolean::class
                )
                Log.d("FeatureFlag", "clearFeatureFlag: ${featureFlagKey.key}")
            }
        }
    }

    fun getFeatureFlag(featureFlagKey: FeatureFlagKey): Boolean? {
        val value = runBlocking {
            // first() takes the flow's current value and stops collecting, so later changes are
            // not observed.
            preferenceDataStoreService.getValue(key = featureFlagKey.key, type = Boolean::class).first()
        }
        return value
    }

    fun getLongFeatureFlag(featureFlagKey: FeatureFlagKey): Long? {
        return runBlocking {
            preferenceDataStoreService.getValue(key = featureFlagKey.key, type = Long::class).first()
        }
    }
}
