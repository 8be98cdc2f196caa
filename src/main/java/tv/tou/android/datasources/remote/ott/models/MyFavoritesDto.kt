/*
 * Pairs an optional card image type with a list of lineup items; both default to null when absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class MyFavoritesDto(
    val cardImageType: String? = null,
    val items: List<LineupItemProfilingDto>? = null
)
