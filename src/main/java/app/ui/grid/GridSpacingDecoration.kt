/*
 * Adds spacing around grid items, with the spacing read as a pixel offset from a dimension
 * resource. The column is the adapter position modulo the span count, using 1 column for non-grid
 * layouts. Left and right insets are shared out so that every column gap equals the spacing.
 */
package app.ui.grid

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(@DimenRes private val spacingResId: Int = 0, private val hasEdge: Boolean = false) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view)
        val columns = if (parent.layoutManager !is GridLayoutManager) 1 else (parent.layoutManager as GridLayoutManager).spanCount

        val column = position % columns
        val size: Int = view.context.resources.getDimensionPixelOffset(spacingResId)

        if (hasEdge) {
            // With size 12 and 3 columns, the left and right insets are (12,4), (8,8) and (4,12).
            // Both outer edges get 12, and each inner gap is 4+8=12.
            outRect.left = size - column * size / columns
            outRect.right = (column + 1) * size / columns

            if (position < columns) {
                // Only the first row gets a top inset; every item gets a bottom inset, so rows end
                // up size apart and there is an edge at both ends.
                outRect.top = size
            }
            outRect.bottom = size
        } else {
            // With size 12 and 3 columns, the insets are (0,8), (4,4) and (8,0). The outer edges
            // get nothing, and each inner gap is 8+4=12.
            outRect.left = column * size / columns
            outRect.right = size - (column + 1) * size / columns

            if (position >= columns) {
                // Every row after the first gets a top inset, which separates the rows without
                // adding an outer edge.
                outRect.top = size
            }
        }
    }
}
