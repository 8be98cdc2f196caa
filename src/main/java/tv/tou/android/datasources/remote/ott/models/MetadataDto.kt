/*
 * Holds optional item metadata decoded through kotlinx.serialization; every field defaults to
 * null, so keys missing from the input still decode.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class MetadataDto(
    val credits: List<CreditDto>? = null,
    val country: String? = null,
    val airDate: String? = null,
    val productionYear: Int? = null,
    val copyright: String? = null,
    val duration: Long? = null,
    val rating: String? = null
)
