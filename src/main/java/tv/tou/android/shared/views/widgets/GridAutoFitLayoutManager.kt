/*
 * Chooses the grid span count on each layout pass by dividing the space across the columns by a
 * column width read from a styled attribute. The space is the width minus horizontal padding for
 * vertical lists, and the height minus vertical padding otherwise.
 */
package tv.tou.android.shared.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import shared.R

/**
 * A [GridLayoutManager] that auto fit in different span dependending on the item size.
 */
class GridAutoFitLayoutManager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /* Pixel width of a column */
    private var columnWidth = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridAutoFitLayoutManager)
        columnWidth = typedArray.getDimensionPixelOffset(R.styleable.GridAutoFitLayoutManager_columnWidth, -1)
        typedArray.recycle()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val totalSpace: Int = if (orientation == RecyclerView.VERTICAL) {
            width - paddingRight - paddingLeft
        } else {
            height - paddingTop - paddingBottom
        }
        // Example: width 1080 with no padding and columnWidth 300 gives 3 spans. max keeps at
        // least one span, which also covers the -1 default used when the attribute is absent.
        this.setSpanCount(max(1, totalSpace / columnWidth))
        super.onLayoutChildren(recycler, state)
    }

    companion object
}
