/*
 * Serializable live event payload: only the event lineup item is required, and every other field
 * defaults to null when absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class LiveEventDto(
    val title: String? = null,
    val images: Map<String, ImageDto>? = null,
    val sponsors: SponsorsDto? = null,
    val event: LiveLineupItemDto,
    val recommendations: LineupDto? = null
)
