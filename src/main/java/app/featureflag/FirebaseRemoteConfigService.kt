/*
 * Wraps the Firebase Remote Config singleton. Construction applies fetch settings, starts a
 * fetch-and-activate, registers bundled XML defaults and attaches a real-time update listener, all
 * asynchronously. The getters read whatever values are active at call time, keyed by the
 * FeatureFlagKey's key string. The completion callback and the listener only write log lines and
 * do not change the values the getters return.
 */
package app.featureflag

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import ott.android.component.featureflag.FeatureFlagKey

class FirebaseRemoteConfigService {
    private val remoteConfig = Firebase.remoteConfig

    init {
        // Set minimum fetch interval (in seconds)
        val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Fetch new values from the server
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(OnCompleteListener { task -> onFetchComplete(task) })

        // Set in-app default values
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Listen for real-time updates
        remoteConfig.addOnConfigUpdateListener(RemoteConfigListener())
    }

    // Helper function to check a flag's current value
    fun getFlag(featureFlagKey: FeatureFlagKey): Boolean? {
        // Remote Config yields false for a key with neither an active nor a default value.
        return remoteConfig.getBoolean(featureFlagKey.key)
    }

    fun getLong(featureFlagKey: FeatureFlagKey): Long? {
        // Reads the raw value and converts it to a long; a key without any value gives 0.
        return remoteConfig.getValue(featureFlagKey.key).asLong()
    }

    companion object {
        private fun onFetchComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                Log.d("FirebaseRemoteConfigService", "Firebase Remote Config fetch and activate succeeded")
            } else {
                Log.d("FirebaseRemoteConfigService", "Firebase Remote Config fetch failed")
            }
        }
    }

    private class RemoteConfigListener : ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {
            Log.d("FirebaseRemoteConfigService", "Updated keys: " + configUpdate.updatedKeys)
        }

        override fun onError(error: FirebaseRemoteConfigException) {
            Log.w("FirebaseRemoteConfigService", "Config update error with code: " + error.code, error)
        }
    }
}
