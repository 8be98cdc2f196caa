package app.feed

import app.feed.FeedItem

/**
 * Feed item that the [LineupAdapter] shows as a header row.
 */
object LineupKey : FeedItem
