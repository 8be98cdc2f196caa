/*
 * Carries one lineup of live items and its display details in serializable form.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * All properties default to null, so absent keys decode as null instead of failing.
 */
@Serializable
data class LiveLineupItemDtoIEnumerableLineupDto(
    val title: String? = null,
    val key: String? = null,
    val sponsors: SponsorsDto? = null,
    val images: Map<String, ImageDto>? = null,
    val items: List<LiveLineupItemDto>? = null,
    val background: BackgroundDto? = null,
    val callToActions: CallToActionDto? = null,
    val cardImageType: String? = null,
    val feedType: String? = null
)
