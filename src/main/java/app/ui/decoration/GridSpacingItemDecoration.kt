/*
 * Pads grid items of one chosen view type on the left, right and top, and gives every other view
 * type empty offsets. Header positions are recorded as headers pass through getItemOffsets. Each
 * item's column is found by subtracting the headers before it and a fixed start offset from its
 * adapter position. The first column gets outer spacing on the left, the last column gets it on
 * the right, and inner spacing fills the remaining sides.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.Dimens
import app.databinding3.LayoutIds

class GridSpacingItemDecoration(
    context: Context,
    private val viewType: Int,
    private val startPosition: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Filled only as header rows get their offsets, so a header that has not been laid out yet is
     * not subtracted for later items.
     */
    private val headerPositions = mutableListOf<Int>()

    private var outerSpacing = context.resources.getDimensionPixelOffset(Dimens.outerSpacing)

    private var innerSpacing = context.resources.getDimensionPixelOffset(Dimens.innerSpacing)

    private var topSpacing = context.resources.getDimensionPixelOffset(Dimens.topSpacing)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter?.getItemViewType(position) ?: 0

        if (viewType == LayoutIds.header) {
            if (position !in headerPositions) headerPositions.add(position)
        }

        if (viewType == this.viewType) {
            val headerCount = headerPositions.count { position > it }
            val spanCount = if (parent.layoutManager is GridLayoutManager) {
                (parent.layoutManager as GridLayoutManager).spanCount
            } else {
                1
            }

            if (spanCount > 1) {
                // Example with span 3, startPosition 0, one recorded header at 0 and the item at
                // 5: (5 - 1 - 0) % 3 = 1, a middle column, so both sides get innerSpacing.
                val column = (position - headerCount - startPosition) % spanCount

                outRect.left = if (column == 0) {
                    outerSpacing
                } else if (column == spanCount - 1) {
                    0
                } else {
                    innerSpacing
                }

                outRect.right = if (column == spanCount - 1) {
                    outerSpacing
                } else if (column == 0) {
                    0
                } else {
                    innerSpacing
                }
            } else {
                // With one span the column is always 0, which also equals spanCount - 1, so both
                // sides get outerSpacing.
                val column = (position - headerCount - startPosition) % spanCount

                outRect.left = if (column == 0) {
                    outerSpacing
                } else {
                    innerSpacing
                }

                outRect.right = if (column == spanCount - 1) {
                    outerSpacing
                } else {
                    innerSpacing
                }
            }

            outRect.top = topSpacing
        } else {
            outRect.setEmpty()
        }
    }
}
