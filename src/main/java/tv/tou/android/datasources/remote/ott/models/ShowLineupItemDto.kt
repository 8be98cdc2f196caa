/*
 * Holds one show lineup item as decoded by kotlinx.serialization; every field is nullable and
 * defaults to null, so a key missing from the payload becomes null rather than failing decoding.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The idMedia property is read from and written to the JSON key "formattedIdMedia", not "idMedia".
 */
@Serializable
data class ShowLineupItemDto(
    val title: String? = null,
    val infoTitle: String? = null,
    val badge: BadgeDto? = null,
    val callToActionTitle: String? = null,
    val description: String? = null,
    val images: Map<String, ImageDto>? = null,
    val url: String? = null,
    val episodeNumber: Int? = null,
    @SerialName("formattedIdMedia")
    val idMedia: String? = null,
    val tier: String? = null,
    val links: ChainingDto? = null,
    val completionTime: Int? = null,
    val metadata: MetadataDto? = null,
    val messages: List<MessageDto>? = null,
    val mediaType: String? = null,
    val externalSite: ExternalSiteDto? = null,
    val closedCaptionAvailable: Boolean? = null,
    val videoDescriptionAvailable: Boolean? = null
)
