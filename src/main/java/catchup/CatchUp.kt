package catchup

import app.feed.FeedItem

/**
 * The Catch Up section.
 *
 * @property lineups the lineups to show, as feed items.
 */
data class CatchUp(val lineups: List<FeedItem>)
