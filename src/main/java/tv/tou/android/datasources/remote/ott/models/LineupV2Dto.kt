/*
 * Decodes one lineup from JSON through kotlinx.serialization, leaving the item type generic for
 * callers.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON still decode.
 */
@Serializable
data class LineupV2Dto<T>(
    val key: String? = null,
    val title: String? = null,
    val images: Map<String, ImageDto>? = null,
    val sponsors: SponsorsDto? = null,
    val background: BackgroundDto? = null,
    val items: List<T>? = null,
    val callToActions: CallToActionDto? = null,
    val cardImageType: String? = null,
    val feedType: String? = null
)
