/*
 * Decodes a single nullable manifestVersion string with kotlinx.serialization; unlike the sibling
 * DTOs it has no default value.
 */
package tv.tou.android.datasources.remote.appconfiguration.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlagDto(
    @SerialName("manifestVersion") val manifestVersion: String?,
)
