package carousel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One button of a carousel page: its icon, its label and what it does. */
data class CarouselPageImage(
    @DrawableRes val icon: Int? = null,
    @StringRes val text: Int? = null,
    val cta: CarouselCta,
)
