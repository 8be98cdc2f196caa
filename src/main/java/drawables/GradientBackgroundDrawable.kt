package drawables

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import res.R

/**
 * The backdrop of the TV category header while its card has the focus: the page's background
 * colour fading to transparent, left to right, so the banner's text stays readable.
 */
class GradientBackgroundDrawable(resources: Resources) : GradientDrawable(
    Orientation.LEFT_RIGHT,
    intArrayOf(resources.getColor(R.color.background, null), Color.TRANSPARENT),
)
