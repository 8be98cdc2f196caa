/*
 * Carries media metadata, including a nullable list of credit entries, for decoding with
 * kotlinx.serialization.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when a key is missing.
 */
@Serializable
data class MediaMetadataDto(
    val credits: List<CreditDto>? = null,
    val country: String? = null,
    val airDate: String? = null,
    val availabilityDate: String? = null,
    val productionYear: Int? = null,
    val copyright: String? = null,
    val duration: Long? = null,
    val rating: String? = null
)
