/*
 * Screen state for My Views. Both lists start empty, there is no click handler, and the tier is
 * STANDARD.
 */
package app.myviews

import app.episodes.OttShowUiState.TabLineupItemState
import app.feed.Tier
import app.lineup.CardItem

data class OttMyViewsUIState(
    val lineupItemUiStates: List<TabLineupItemState> = emptyList(),
    val lineupCards: List<CardItem> = emptyList(),
    val onItemClicked: ((String) -> Unit)? = null,
    val userTier: Tier = Tier.STANDARD,
)
