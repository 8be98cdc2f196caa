/*
 * Callbacks for a changed list of selected event filters and for one clicked filter.
 */
package calendar

interface EventFilterClickListener {
    fun onSelectedFiltersChanged(filters: List<EventFilterUiState>)
    fun onFilterClicked(filter: EventFilterUiState)
}
