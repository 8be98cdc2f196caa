/*
 * Resolves feature flags by layering locally stored overrides over Firebase Remote Config values.
 * Writes go only to local storage, so clearing an override (null) lets the remote value show
 * through again.
 */
package app.featureflag

import ott.android.component.featureflag.FeatureFlagKey

class CompositeFeatureFlagService(
    private val firebaseRemoteConfigService: FirebaseRemoteConfigService,
    private val localFeatureFlagService: LocalFeatureFlagService
) : FeatureFlagService, FeatureFlagWriter {

    override fun isEnabled(featureFlagKey: FeatureFlagKey): Boolean {
        val local = localFeatureFlagService.getFeatureFlag(featureFlagKey)

        // A null local value means no override is stored, so the remote boolean decides.
        return local ?: firebaseRemoteConfigService.getFlag(featureFlagKey)!!
    }

    override fun setFlag(featureFlagKey: FeatureFlagKey, value: Boolean?) {
        localFeatureFlagService.setFlag(featureFlagKey, value)
    }

    override fun getRemoteFlag(key: FeatureFlagKey): Boolean? {
        return this.firebaseRemoteConfigService.getFlag(key)
    }

    /**
     * Lookup order is the local long, then the remote long, then 1.
     */
    override fun getLongFlag(key: FeatureFlagKey): Long {
        return localFeatureFlagService.getLongFeatureFlag(key)
            ?: firebaseRemoteConfigService.getLong(key)
                ?: 1L
    }

    override fun getLocalFlag(key: FeatureFlagKey): Boolean? {
        return this.localFeatureFlagService.getFeatureFlag(key)
    }
}
