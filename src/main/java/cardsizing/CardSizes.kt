package cardsizing

import android.content.res.Resources
import app.feed.ImageRatio
import display.WindowSizes

/** TV card widths: a row shows four landscape cards, or six of the narrower ones, across the window less its margins. */
object CardSizes {
    private const val MARGIN_DP = 48

    fun cardSize(window: WindowSizes, ratio: ImageRatio, resources: Resources): Int {
        val perRow = if (ratio.floatValue >= 1f) 4 else 6
        val margins = (2 * MARGIN_DP * resources.displayMetrics.density).toInt()
        return (window.widthPx - margins) / perRow
    }
}
