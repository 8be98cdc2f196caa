/*
 * Header row holder; adds nothing beyond the carousel holder over an icon-text binding.
 */
package app.lineup2

import app.carousel.holders.CarouselViewHolder
import app.databinding.IconTextBinding

class HeaderViewHolder(binding: IconTextBinding) :
    CarouselViewHolder(binding)
