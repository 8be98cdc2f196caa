/*
 * Holds the favorites screen state; by default it has empty lists, no click handler and a STANDARD
 * user tier.
 */
package app.favorites.ui

import app.episodes.OttShowUiState
import app.feed.Tier
import app.lineup.CardItem

data class OttMyFavoritesUIState(
    val lineupItemUiStates: List<OttShowUiState.TabLineupItemState> = emptyList(),
    val lineupCards: List<CardItem> = emptyList(),
    val onItemClicked: ((String) -> Unit)? = null,
    val userTier: Tier = Tier.STANDARD,
)
