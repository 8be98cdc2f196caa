package home

import app.feed.ActionItem
import app.feed.FeedItem
import app.feed.Image
import app.feed.Sponsors

/**
 * A page of lineups: the home feed (app.mapper.HomeMapper fills title and items) or a hub section, which also
 * has a logo, sponsors and header actions.
 */
data class HomeSection(
    val title: String,
    val items: List<FeedItem>,
    val logo: Image? = null,
    val sponsors: Sponsors? = null,
    val actions: List<ActionItem>? = null,
)
