package categoryui

import app.lineup.CardItem
import app.lineup.Lineup
import content.ContentState

/** One row of the TV category page's lineup: a lineup's cards under its title. */
data class LineupRow(val lineup: Lineup.Content)

/** What the TV category page's lineup shows: its rows, the state of its content and the card it features first. */
data class LineupViewState(val rows: List<LineupRow>?, val contentState: ContentState, val featuredItem: CardItem?)

/** The tab a TV category page fills; its id is the category's key. */
data class CategoryTab(val tabId: String)
