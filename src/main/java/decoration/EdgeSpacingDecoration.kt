package decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ItemDecoration] to add padding at the start and end of a list,
 *  as well as between each item. N number of items, where N >= 0, allowed.
 * As this extends [RecyclerView.ItemDecoration], it is not rendered at runtime.
 * [edge] value is optional and configures the padding for the first and last items in the list.
 * No offsets are applied when the list uses a [GridLayoutManager].
 *
 * For a [LinearLayoutManager] that arranges items horizontally:
 *  - [horizontal] represents spacing between each item
 *  - [edge] representing spacing between [RecyclerView]'s start/end and its first or last items
 *
 * For a [LinearLayoutManager] that arranges items vertically:
 *  - [vertical] represents spacing between each item
 *  - [edge] represents spacing between [RecyclerView]'s top/bottom and its first or last items
 */
class EdgeSpacingDecoration(
    @DimenRes private val horizontal: Int? = null,
    @DimenRes private val vertical: Int? = null,
    @DimenRes private val edge: Int? = null,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (parent.layoutManager is GridLayoutManager) {
            return
        }

        // A null layout manager, or any that is not a LinearLayoutManager, makes this cast throw.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val isVertical = layoutManager.canScrollVertically()

        // Without resources no offsets are set, so outRect keeps what super left.
        parent.resources?.let { res ->

            val insets: EdgeInsets = if (isVertical) {
                // Vertical lists use the vertical spacing; horizontal ones use the horizontal
                // spacing.
                GridEdgeInsets(res, vertical, edge)
            } else {
                LinearEdgeInsets(res, horizontal, edge)
            }

            // NO_POSITION (-1) matches neither case and gets the middle insets.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // With no adapter this is 0, so only position 0 gets edge spacing.
            val lastAdapterPosition = parent.adapter?.itemCount?.minus(1) ?: 0

            // The first-item check wins, so a single-item list gets firstRect and never lastRect.
            outRect.set(
                when (childAdapterPosition) {
                    0 -> insets.firstRect
                    lastAdapterPosition -> insets.lastRect
                    else -> insets.middleRect
                }
            )
        }
    }

    /**
     * Interface to assist with space calculations
     */
    private interface EdgeInsets {
        val middleRect: Rect
        val firstRect: Rect
        val lastRect: Rect

        /**
         * Converts a dimension resource id to pixels; 0 stays 0
         */
        fun Resources.toPixels(@DimenRes value: Int): Int {
            // Resource id 0 is never valid, so it stands for "no spacing".
            return if (value == 0) 0 else getDimensionPixelSize(value)
        }
    }

    /**
     * Example: horizontal 8px, edge 16px gives first 16/8, middle 8/8, last 8/16 left/right. Two
     * neighbours meet with 16px between them.
     */
    private class LinearEdgeInsets(
        private val resources: Resources,
        @DimenRes private val horizontal: Int? = null,
        @DimenRes private val edge: Int? = null,
    ) : EdgeInsets {

        /**
         * Each read builds a new Rect, which outRect.set copies.
         */
        override val middleRect: Rect
            get() = Rect(
                resources.toPixels(horizontal ?: 0),
                resources.toPixels(0),
                resources.toPixels(horizontal ?: 0),
                resources.toPixels(0),
            )

        /**
         * A null edge falls back to the item spacing.
         */
        override val firstRect: Rect
            get() = Rect(resources.toPixels(edge ?: horizontal ?: 0), resources.toPixels(0), resources.toPixels(horizontal ?: 0), resources.toPixels(0))

        override val lastRect: Rect
            get() = Rect(resources.toPixels(horizontal ?: 0), resources.toPixels(0), resources.toPixels(edge ?: horizontal ?: 0), resources.toPixels(0))
    }

    /**
     * Same scheme as LinearEdgeInsets, applied to top and bottom.
     */
    private class GridEdgeInsets(
        private val resources: Resources,
        @DimenRes private val vertical: Int? = null,
        @DimenRes private val edge: Int? = null,
    ) : EdgeInsets {

        override val middleRect: Rect
            get() = Rect(resources.toPixels(0), resources.toPixels(vertical ?: 0), resources.toPixels(0), resources.toPixels(vertical ?: 0))

        override val firstRect: Rect
            get() = Rect(resources.toPixels(0), resources.toPixels(edge ?: vertical ?: 0), resources.toPixels(0), resources.toPixels(vertical ?: 0))

        override val lastRect: Rect
            get() = Rect(resources.toPixels(0), resources.toPixels(vertical ?: 0), resources.toPixels(0), resources.toPixels(edge ?: vertical ?: 0))
    }
}
