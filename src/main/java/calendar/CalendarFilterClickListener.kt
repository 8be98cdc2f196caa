/*
 * Callback that receives the clicked filter state and its adapter position.
 */
package calendar

interface CalendarFilterClickListener {
    fun onFilterClick(filter: CalendarFilterUiState, position: Int)
}
