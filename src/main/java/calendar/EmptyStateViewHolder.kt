/*
 * Shows an empty-state title whose text is built from the lineup's date with the title view's
 * resources.
 */
package calendar

import app.carousel.holders.CarouselViewHolder
import app.databinding.GuidelinesBinding

class EmptyStateViewHolder(
    private val binding: GuidelinesBinding,
) : CarouselViewHolder(binding) {

    fun bindEmptyState(emptyStateLineup: EmptyStateLineup) {
        binding.title.text = emptyStateLineup.date.formatStateText(binding.title.resources)
    }
}
