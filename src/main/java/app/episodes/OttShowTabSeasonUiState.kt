/*
 * Describes a season tab by title and number, with a mutable tier.
 */
package app.episodes

import app.feed.Tier

data class OttShowTabSeasonUiState(
    val title: String,
    val number: Int,
    var tier: Tier,
)
