/*
 * Models one decoded group of show content: its titles plus its lineups.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let any absent key decode as null.
 */
@Serializable
data class ShowContentGroupDto(
    val title: String? = null,
    val seasonTitle: String? = null,
    @SerialName("lineups")
    val showLineups: List<ShowLineupDto>? = null,
)
