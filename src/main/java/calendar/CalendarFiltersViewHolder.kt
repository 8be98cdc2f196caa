/*
 * Shows a row of calendar filters in a nested RecyclerView and keeps one filter marked as
 * selected. bindCalendarFilters wraps the lineup in a private selection listener, installs a new
 * adapter on every bind and scrolls to the first selected filter. A tap goes through that
 * listener, which changes the isSelected flags on the lineup's own filter objects and redraws the
 * affected rows. It then passes the tap on to the listener given to the constructor. Because the
 * flags live on the lineup's objects, the chosen selection is still there when the same lineup is
 * bound again.
 */
package calendar

import androidx.recyclerview.widget.RecyclerView
import app.carousel.holders.CarouselViewHolder
import app.databinding.CalendarFiltersBinding
import app.databinding3.Dimens
import decoration.PaddingDecoration

class CalendarFiltersViewHolder(
    private val binding: CalendarFiltersBinding,
    private val calendarFilterClickListener: CalendarFilterClickListener,
) : CarouselViewHolder(binding) {

    fun bindCalendarFilters(calendarFilters: CalendarFiltersLineup) {
        val recyclerView = binding.recyclerView

        val calendarFilterSelectionListener = CalendarFilterSelectionListener(
            calendarFilters = calendarFilters,
            recyclerView = recyclerView,
            viewHolder = this,
        )

        // The decoration is added only while the view has no adapter, which means only on the
        // first bind. The adapter is set just below, so rebinding a recycled holder does not stack
        // another padding decoration each time.
        if (recyclerView.adapter == null) {
            recyclerView.addItemDecoration(
                PaddingDecoration(
                    end = Dimens.calendarFilterSpacing,
                    horizontal = Dimens.calendarFilterSpacing,
                ),
            )
        }

        // A new adapter is created on every bind and replaces the old one. It uses the selection
        // listener instead of the outer listener so that taps update the selection first.
        recyclerView.adapter = CalendarFilterAdapter(
            calendarFilters = calendarFilters.filters,
            calendarFilterClickListener = calendarFilterSelectionListener,
        )

        // indexOfFirst returns -1 when no filter is selected, and -1 is RecyclerView.NO_POSITION,
        // so in that case nothing scrolls.
        val selectedIndex = calendarFilters.filters.indexOfFirst { it.isSelected }
        if (selectedIndex != RecyclerView.NO_POSITION) {
            recyclerView.scrollToPosition(selectedIndex)
        }
    }

    /**
     * Holds the same lineup object as the adapter, so the flags it changes are the ones the
     * adapter shows.
     */
    private class CalendarFilterSelectionListener(
        private val calendarFilters: CalendarFiltersLineup,
        private val recyclerView: RecyclerView,
        private val viewHolder: CalendarFiltersViewHolder,
    ) : CalendarFilterClickListener {
        override fun onFilterClick(filter: CalendarFilterUiState, position: Int) {
            // Every selected filter is cleared and its row redrawn before the tapped one is set.
            // If the tapped filter was already selected, it is cleared and then selected again, so
            // its row is notified twice.
            calendarFilters.filters.forEachIndexed { index, filterItem ->
                if (filterItem.isSelected) {
                    filterItem.isSelected = false
                    recyclerView.adapter?.notifyItemChanged(index)
                }
            }
            // Update current selection
            filter.isSelected = true
            recyclerView.adapter?.notifyItemChanged(position)

            // Notify the external listener
            viewHolder.calendarFilterClickListener.onFilterClick(filter, position)
        }
    }
}
