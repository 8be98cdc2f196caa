/*
 * Holds one lineup decoded by kotlinx.serialization; every field is nullable and defaults to null,
 * so keys missing from the input still decode.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Nested values such as images, items and background decode through their own serializable types,
 * with images keyed by string.
 */
@Serializable
data class LineupDto(
    val title: String? = null,
    val key: String? = null,
    val url: String? = null,
    val images: Map<String, ImageDto>? = null,
    val sponsors: SponsorsDto? = null,
    val cardImageType: String? = null,
    val imageType: String? = null,
    val items: List<LineupItemDto>? = null,
    val background: BackgroundDto? = null,
    val callToActions: CallToActionDto? = null,
    val layoutType: String? = null
)
