/*
 * Holds one A/B test entry decoded by kotlinx.serialization.
 */
package tv.tou.android.datasources.remote.appconfiguration.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so an object missing any key still decodes.
 */
@Serializable
data class AbTestingDto(
    @SerialName("key") val key: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("isOverridden") val isOverridden: Boolean? = null,
    @SerialName("defaultVariant") val defaultVariant: String? = null
)
