package ott.android.feature.easteregg.featureflags

import ott.android.component.featureflag.FeatureFlagKey

/**
 * One row of the feature flags screen: the local override ([state]) and the remote value ([flagValue]).
 */
data class FeatureFlag(
    val key: FeatureFlagKey,
    val state: FeatureFlagState,
    val flagValue: FeatureFlagState = FeatureFlagState.Default,
)

/**
 * A flag's three states; Default means no value is set, so the flag falls back to the next source.
 */
enum class FeatureFlagState(val label: String) {
    Enabled("Enabled"),
    Disabled("Disabled"),
    Default("Default");

    fun toBoolean(): Boolean? = when (this) {
        Enabled -> true
        Disabled -> false
        Default -> null
    }
}

fun Boolean?.toFeatureFlagState(): FeatureFlagState = when (this) {
    true -> FeatureFlagState.Enabled
    false -> FeatureFlagState.Disabled
    null -> FeatureFlagState.Default
}
