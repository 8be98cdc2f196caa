/*
 * Serializable holder for an optional title and lineup list, both null when missing.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class CatchUpDto(
    val title: String? = null,
    val lineups: List<LineupDto>? = null
)
