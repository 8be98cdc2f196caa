/*
 * Describes a content section decoded with kotlinx.serialization; every property defaults to null,
 * so keys missing from the input still decode.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SectionDto(
    var title: String? = null,
    val images: Map<String, ImageDto>? = null,
    val headerCallToActions: List<ActionItemDto>? = null,
    val sponsors: SponsorsDto? = null,
    val results: List<LineupDto>? = null,
    val lineups: LineupDtoPagedResult? = null,
)
