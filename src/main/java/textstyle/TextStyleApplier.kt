package textstyle

import android.widget.TextView
import androidx.core.widget.TextViewCompat

object TextStyleApplier {

    /** Applies a text appearance style (a TextStyles id) to the view. */
    fun applyTextStyle(view: TextView, styleId: Int) {
        TextViewCompat.setTextAppearance(view, styleId)
    }
}
