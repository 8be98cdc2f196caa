package app.featureflag

import ott.android.component.featureflag.FeatureFlagKey

object FeatureFlags {
    /**
     * setFlagService must run before any other call; otherwise lateinit access throws.
     */
    private lateinit var flagService: FeatureFlagService
    /**
     * Reads the local override only.
     */
    fun isEnabled(key: FeatureFlagKey): Boolean? = flagService.getLocalFlag(key)
    fun getFlagValue(key: FeatureFlagKey): Boolean? {
        return this.flagService.getRemoteFlag(key)
    }

    fun setFlagService(flagService: FeatureFlagService) {
        this.flagService = flagService
    }

    fun setFlag(key: FeatureFlagKey, value: Boolean?) {
        this.flagService.setFlag(key, value)
    }
}
