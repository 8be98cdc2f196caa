/*
 * Wraps the event filters as one feed item whose equality and hash come from the list, so two
 * lineups match only when their filters match in the same order.
 */
package calendar

import app.feed.FeedItem

class EventFiltersLineup(
    val eventFilters: List<EventFilterUiState>
) : FeedItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventFiltersLineup) return false
        if (eventFilters != other.eventFilters) return false

        return true
    }

    override fun hashCode(): Int {
        return eventFilters.hashCode()
    }

    override fun toString(): String {
        return "EventFiltersLineup(eventFilters=$eventFilters)"
    }


}
