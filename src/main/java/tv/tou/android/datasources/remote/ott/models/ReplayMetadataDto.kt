/*
 * Carries replay metadata decoded with kotlinx.serialization; each property falls back to null
 * when its key is absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class ReplayMetadataDto(
    val airDate: String? = null,
    val availability: String? = null,
    val duration: Long? = null,
    val rating: String? = null
)
