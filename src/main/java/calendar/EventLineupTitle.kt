/*
 * A header row holding the title of one expanded content lineup.
 */
package calendar

import app.feed.FeedItem

data class EventLineupTitle(
    val title: String,
) : FeedItem
