/*
 * Sets the title text on each bind, so a recycled holder always shows the current row's title.
 */
package calendar

import app.carousel.holders.CarouselViewHolder
import app.databinding.TitleTextBinding

class EventLineupTitleViewHolder(
    private val binding: TitleTextBinding,
) : CarouselViewHolder(binding) {

    fun bindTitle(title: EventLineupTitle) {
        binding.titleText.text = title.title
    }
}
