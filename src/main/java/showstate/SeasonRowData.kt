package showstate

import app.episodes.OttShowTabSeasonUiState
import app.episodes.OttShowUiState
import app.feed.FeedItem
import app.feed.MediaPlaybackState
import show.ShowLineupItem
import state.UiState

/** A season row of the TV show page: the program, the season, its items and their states, the viewer's statuses and the show's recommendations. */
data class SeasonRowData(
    val programKey: String,
    val season: OttShowTabSeasonUiState,
    val items: List<ShowLineupItem>,
    val itemStates: List<OttShowUiState.TabLineupItemState>,
    val statuses: UiState<MediaPlaybackState>,
    val recommendations: FeedItem.ContentItem?,
) {
    fun episodes(): List<ShowLineupItem> = items
}
