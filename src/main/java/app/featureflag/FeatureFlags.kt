package app.featureflag

import ott.android.component.featureflag.FeatureFlagKey
import ott.android.component.featureflag.FeatureFlagKey.GEM_ANALYTICS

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

    /**
     * Local override first, then the remote value (FeatureFlagService.isEnabled).
     */
    fun isGemAnalyticsEnabled(): Boolean = flagService.isEnabled(GEM_ANALYTICS)

    /** The TV subscription screen's variant title and subtitle. */
    fun isEnabled(): Boolean = flagService.isEnabled(FeatureFlagKey.SUBSCRIPTION_VARIANT)

    /** The TV subscription screen's login button opens the sign-in screen itself rather than the login link. */
    fun isLoginRedirectEnabled(): Boolean = flagService.isEnabled(FeatureFlagKey.LOGIN_REDIRECT)

    fun setFlagService(flagService: FeatureFlagService) {
        this.flagService = flagService
    }

    fun setFlag(key: FeatureFlagKey, value: Boolean?) {
        this.flagService.setFlag(key, value)
    }
}
