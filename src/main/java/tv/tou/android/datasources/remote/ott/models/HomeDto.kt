/*
 * Serializable home model whose mutable title, pagedLineups and lineups are each null when
 * missing.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class HomeDto(
    var title: String? = null,
    var pagedLineups: LineupDtoPagedResult? = null,
    var lineups: LineupDtoPagedResult? = null
)
