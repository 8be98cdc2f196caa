/*
 * Pads grid items of one view type and works out each item's column from the nearest header above
 * it. A header is any view type that the isHeader predicate accepts. When the header set is empty,
 * the next offset request scans the whole adapter for header positions, and each header laid out
 * after that is added as well. Items of other types get empty offsets, and clearHeaderPositions
 * empties the set so the following call scans again.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.Dimens

class HeaderAwareGridItemDecoration(
    context: Context,
    private val viewType: Int,
    private val isHeader: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {
    /**
     * Kept as a set, so a header found by both the full scan and the per-item check is stored only
     * once.
     */
    private val headerPositions = mutableSetOf<Int>()
    private var outerSpacing = context.resources.getDimensionPixelOffset(Dimens.outerSpacing)
    private var innerSpacing = context.resources.getDimensionPixelOffset(Dimens.innerSpacing)
    /**
     * Stays 0, so matching items get no top offset.
     */
    private var topSpacing = 0

    override fun getItemOffsets(out: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (headerPositions.isEmpty()) {
            parent.adapter?.let { adapter ->
                for (i in 0 until adapter.itemCount) {
                    val viewType = adapter.getItemViewType(i)
                    if (isHeader(viewType)) {
                        headerPositions.add(i)
                    }
                }
            }
        }
        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter?.getItemViewType(position) ?: 0
        if (isHeader(viewType)) {
            headerPositions.add(position)
        }
        if (viewType == this.viewType) {
            val spanCount = if (parent.layoutManager is GridLayoutManager) {
                (parent.layoutManager as GridLayoutManager).spanCount
            } else {
                1
            }

            // Find the LAST (most recent) header position before this item
            val previousHeader = headerPositions.filter { it < position }.max()

            // Calculate column based on position relative to the most recent header
            val column = ((position - previousHeader).coerceAtLeast(0) - 1) % spanCount

            // With span 2 and a header at 3, item 4 gets column (1 - 1) % 2 = 0 and outer left
            // spacing. Item 5 gets column 1 and outer right spacing, and item 6 wraps back to
            // column 0.
            if (spanCount > 1) {
                out.left = if (column == 0) {
                    outerSpacing
                } else if (column == spanCount - 1) {
                    0
                } else {
                    innerSpacing
                }

                out.right = if (column == spanCount - 1) {
                    outerSpacing
                } else if (column == 0) {
                    0
                } else {
                    innerSpacing
                }
            } else {
                // Single column layout
                out.left = if (column == 0) {
                    // With one span the column is always 0, so both this check and the right-side
                    // check choose outerSpacing.
                    outerSpacing
                } else {
                    innerSpacing
                }

                out.right = if (column == spanCount - 1) {
                    outerSpacing
                } else {
                    innerSpacing
                }
            }

            out.top = topSpacing
        } else {
            out.setEmpty()
        }
    }

    /**
     * Empties the set, so the next getItemOffsets call scans every adapter position for headers
     * again.
     */
    fun clearHeaderPositions() {
        headerPositions.clear()
    }
}
