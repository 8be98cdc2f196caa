package solsaro

import app.calendar.CalendarFilter
import app.feed.Action
import app.feed.FeedItem
import app.feed.Image
import app.feed.Sponsors

/** An event guide (events page): its header, its event filters, its calendar days and the lineups of the chosen day, as EventGuideMapper maps it. */
data class EventGuide(
    val title: String,
    val logo: Image?,
    val background: Image?,
    val sponsors: Sponsors?,
    val filters: List<Action>,
    val calendarFilters: List<CalendarFilter>?,
    val items: List<FeedItem>,
)
