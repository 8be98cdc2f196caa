/*
 * Draws a rounded, elevated see-more card whose content comes from an inflated layout and whose
 * label can be replaced through setSeeMoreText.
 */
package tv.tou.android.shared.views.lineup.lineupcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import shared.R

class LineupSeeMoreCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    /**
     * Inflating with attachToRoot true returns this card itself, and the first access in init
     * triggers the inflation.
     */
    private val parentView: ViewGroup by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.view_lineup_see_more_card, this, true) as ViewGroup
    }

    private var seeMoreTextView: TextView? = null

    init {
        seeMoreTextView = parentView.findViewById<TextView>(R.id.see_more_text)

        radius = context.resources.getDimension(R.dimen.card_corner_radius)
        elevation = context.resources.getDimension(R.dimen.card_elevation)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.see_more_card_background))
    }

    /**
     * Null or empty text is ignored, so the label keeps whatever it showed before.
     */
    fun setSeeMoreText(text: String?) {
        if (text != null && text.isNotEmpty()) {
            seeMoreTextView?.text = text
        }
    }
}
