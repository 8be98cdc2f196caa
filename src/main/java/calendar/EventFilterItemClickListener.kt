/*
 * A single-method callback for a tapped event filter and its adapter position. Being a fun
 * interface, it can be a lambda.
 */
package calendar

fun interface EventFilterItemClickListener {
    fun onFilterItemClick(filterItem: EventFilterUiState, position: Int)
}
