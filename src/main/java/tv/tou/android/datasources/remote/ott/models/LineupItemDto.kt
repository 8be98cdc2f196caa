/*
 * Models one lineup entry decoded by kotlinx.serialization, where every property has a default so
 * a JSON object missing any key still decodes.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Absent text and object fields become null, while the three Boolean flags default to false, so a
 * missing key reads as not enabled or not available.
 */
@Serializable
data class LineupItemDto(
    val idMedia: Long? = null,
    val formattedIdMedia: String? = null,
    val title: String? = null,
    val key: String? = null,
    val infoTitle: String? = null,
    val description: String? = null,
    val promotedContentDescription: String? = null,
    val tier: String? = null,
    val images: Map<String, ImageDto>? = null,
    val image: ImageDto? = null,
    val url: String? = null,
    val badge: BadgeDto? = null,
    val type: String? = null,
    val feedType: String? = null,
    val rating: String? = null,
    val closedCaptionAvailable: Boolean = false,
    val videoDescriptionAvailable: Boolean = false,
    val streamTitle: String? = null,
    val airDate: String? = null,
    val nextScheduleItem: NextItemDto? = null,
    val isVodEnabled: Boolean = false
)
