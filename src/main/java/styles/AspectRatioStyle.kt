package styles

import android.content.res.Resources
import app.feed.ImageRatio
import cardsizing.CardSizes
import display.WindowSizes

/** A card's size in pixels for its image ratio in the window. */
data class AspectRatioStyle(val widthPx: Int, val heightPx: Int) {
    companion object {
        fun create(window: WindowSizes, ratio: ImageRatio, resources: Resources): AspectRatioStyle {
            val width = CardSizes.cardSize(window, ratio, resources)
            return AspectRatioStyle(width, (width / ratio.floatValue).toInt())
        }
    }
}
