package tv.tou.android.shared.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.databinding3.R

/**
 * A FrameLayout that measures itself based on given a width:height ratio
 *
 * It takes its width from the width measure spec;
 * `layout_height` does not affect the size.
 */
class RatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var ratioWidth = 0
    private var ratioHeight = 0

    init {

        // Retrieve styled attributes and configure this view
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout)

        val ratio = ta.getString(R.styleable.RatioFrameLayout_ratio)
        if (ratio != null) setRatio(ratio)

        ta.recycle()
    }

    /** Logic notes
     * ratio 1:1 width = 100 -> height = 100
     * ratio 2:1 width = 100 -> height = 50
     * ratio 16:9 width = 100 -> height = 56
     * Recompute height based on given wr/hr ratio and given width.
     */

    /**
     * Configure ratio of this layout using its attribute
     */
    private fun setRatio(ratio: String) {

        // Expects "W:H" with integer parts, for example "16:9". Text without a colon, or with
        // non-numeric parts, throws here during inflation.
        val (wr, hr) = ratio.split(":")
        ratioWidth = wr.toInt()
        ratioHeight = hr.toInt()
    }

    /**
     * Internal measure of view
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (ratioWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Multiplying before dividing keeps precision; integer division truncates. With 16:9, 100
        // * 9 / 16 = 56.
        val height = measureWidth * ratioHeight / ratioWidth

        // Both specs are EXACTLY, so the parent's height constraint is replaced by the ratio
        // height for this view and its children.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
