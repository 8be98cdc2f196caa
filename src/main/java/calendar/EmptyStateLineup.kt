/*
 * A feed item holding only the date for which an empty-state message is shown.
 */
package calendar

import app.feed.FeedItem
import java.time.LocalDate

data class EmptyStateLineup(
    val date: LocalDate,
) : FeedItem
