/*
 * Holds one live-lineup entry decoded by kotlinx.serialization, with the JSON key formattedIdMedia
 * read into idMedia.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only tier, closedCaptionAvailable and videoDescriptionAvailable lack defaults, so decoding fails
 * if input omits any of them, while other absent fields fall back to null, false or their default.
 */
@Serializable
data class LiveLineupItemDto(
    val key: String? = null,
    @SerialName("formattedIdMedia")
    val idMedia: String? = null,
    val title: String? = null,
    val infoTitle: String? = null,
    val callToActionTitle: String? = null,
    val streamTitle: String? = null,
    val description: String? = null,
    val url: String? = null,
    val type: String = "",
    val tier: String,
    val images: Map<String, ImageDto>? = null,
    val closedCaptionAvailable: Boolean,
    val videoDescriptionAvailable: Boolean,
    val rating: String? = null,
    val badge: BadgeDto? = null,
    val airDate: String? = null,
    val nextScheduleItem: NextItemDto? = null,
    val gracenoteId: Int? = null,
    val isVodEnabled: Boolean = false,
)
