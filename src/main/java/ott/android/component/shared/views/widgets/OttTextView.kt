/*
 * A text view that can derive its line height from a styled factor and can shift itself down by
 * the font descent after every layout. Both choices are read once from styled attributes in the
 * constructor.
 */
package ott.android.component.shared.views.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import resources.ids.AttrResIds

class OttTextView : MaterialTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr) {
        val array = context.theme.obtainStyledAttributes(attrs, AttrResIds.attrLayout, defStyleAttr, defStyleRes)
        // Kotlin runs the adjustBaseline initializer before this constructor body, so the
        // attribute value read here is the one kept.
        adjustBaseline = array.getBoolean(AttrResIds.attrMode, false)
        if (array.getBoolean(AttrResIds.attrSecond, true)) {
            val heightFactor = array.getFloat(AttrResIds.attrFirst, 1.4f)
            // fix height
            lineHeight = (textSize * heightFactor).toInt()
        }
        array.recycle()
    }

    private var adjustBaseline: Boolean = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (adjustBaseline) {
            // shifts the view down by the font descent
            translationY = paint.fontMetricsInt.descent.toFloat()
        }
    }

    companion object
}
