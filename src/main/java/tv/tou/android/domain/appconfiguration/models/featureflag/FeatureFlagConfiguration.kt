/*
 * Serializable feature-flag settings holding one manifest version override string, which may be
 * null.
 */
package tv.tou.android.domain.appconfiguration.models.featureflag

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlagConfiguration(
    val manifestVersionOverride: String?,
)
