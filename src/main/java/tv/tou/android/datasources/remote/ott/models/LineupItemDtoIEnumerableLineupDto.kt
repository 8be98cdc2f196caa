/*
 * Holds one decoded lineup (title, key, url, string-keyed images, item list, display extras), with
 * every field optional.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization can decode JSON that omits any field
 * without failing.
 */
@Serializable
data class LineupItemDtoIEnumerableLineupDto(
    val title: String? = null,
    val key: String? = null,
    val url: String? = null,
    val sponsors: SponsorsDto? = null,
    val images: Map<String, ImageDto>? = null,
    val items: List<LineupItemDto>? = null,
    val background: BackgroundDto? = null,
    val callToActions: CallToActionDto? = null,
    val cardImageType: String? = null
)
