/*
 * Binds one CalendarFilterUiState onto the binding's action button: the formatted date text, the
 * selected and activated states, a text color and a click handler that forwards to the listener.
 */
package calendar

import app.carousel.holders.CarouselViewHolder
import app.databinding.MediaRouteButtonBaseBinding
import styling.ViewStyler
import theme.ColorIds

class CalendarFilterViewHolder(
    private val binding: MediaRouteButtonBaseBinding,
    private val calendarFilterClickListener: CalendarFilterClickListener):
        CarouselViewHolder(binding) {

    fun bind(filter: CalendarFilterUiState) {
        binding.actionButton.run {
            val date = filter.date
            text = date.formatDate(resources)
            isSelected = filter.isSelected
            isActivated = filter.hasContent

            // The disabled color applies only when the filter has no content and is also not
            // selected, so a selected empty date still shows as enabled.
            val textColor = if (!filter.hasContent && !filter.isSelected) {
                ColorIds.textDisabled
            } else {
                ColorIds.textEnabled
            }
            setTextColor(
                resources.getColor(textColor, null)
            )

            setOnClickListener {
                // The position is read when the click happens, not when the row is bound.
                calendarFilterClickListener.onFilterClick(filter, this@CalendarFilterViewHolder.bindingAdapterPosition)
            }
        }
        ViewStyler.applyStyle(binding.actionButton)
    }
}
