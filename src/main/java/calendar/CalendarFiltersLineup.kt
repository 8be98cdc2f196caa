/*
 * Feed item that carries the full list of calendar filter states.
 */
package calendar

import app.feed.FeedItem

data class CalendarFiltersLineup(
    val filters: List<CalendarFilterUiState>,
) : FeedItem
