/*
 * Holds a collection's title, description, keyed images, sponsors, header, paged content lineups,
 * actions and ad flag; every property defaults to null, so kotlinx.serialization decodes payloads
 * that omit any key.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class CollectionDto(
    val title: String? = null,
    val description: String? = null,
    val images: Map<String, ImageDto>? = null,
    val sponsors: SponsorsDto? = null,
    val header: LineupItemDtoIEnumerableLineupDto? = null,
    val content: List<LineupItemPagedLineupDto>? = null,
    val actions: List<ActionDto>? = null,
    val hasAds: Boolean? = null
)
