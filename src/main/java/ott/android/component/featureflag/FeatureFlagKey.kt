package ott.android.component.featureflag

import androidx.annotation.Keep

@Keep
sealed class FeatureFlagKey(val key: String) {

    /**
     * Feature flag enabling the offline interceptor.
     */
    @Keep
    object OFFLINE_INTERCEPTOR : FeatureFlagKey("offline_interceptor_enabled")

    /**
     * Feature flag enabling the Olympics changes of the app.
     */
    @Keep
    object OLYMPICS : FeatureFlagKey("olympics_enabled")

    @Keep
    object SETTINGS_ENDPOINT_DATA_VERSION : FeatureFlagKey("settings_endpoint_data_version")

    /**
     * Feature flag enabling the Gem analytics of the player.
     */
    @Keep
    object GEM_ANALYTICS : FeatureFlagKey("gem_analytics_enabled")

    /**
     * Feature flag enabling the variant title and subtitle of the TV subscription screen.
     */
    @Keep
    object SUBSCRIPTION_VARIANT : FeatureFlagKey("subscription_variant_enabled")

    /**
     * Feature flag sending the TV subscription screen's login button straight to the sign-in screen.
     */
    @Keep
    object LOGIN_REDIRECT : FeatureFlagKey("login_redirect_enabled")
}
