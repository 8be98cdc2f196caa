/*
 * Holds one lineup entry decoded from JSON, nesting its paged items, string-keyed images,
 * sponsors, background and call-to-action.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when the JSON omits any field.
 */
@Serializable
data class LineupItemPagedLineupDto(
    val title: String? = null,
    val key: String? = null,
    val sponsors: SponsorsDto? = null,
    val images: Map<String, ImageDto>? = null,
    val items: LineupItemPagedDto? = null,
    val background: BackgroundDto? = null,
    val callToActions: CallToActionDto? = null,
    val cardImageType: String? = null,
)
