/*
 * Serializable model with one optional description, which is null when the key is absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class FeatureDto(
    val description: String? = null
)
