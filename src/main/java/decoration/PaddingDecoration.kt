package decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ItemDecoration] to add padding at the start and end of a list,
 *  as well as between each item. N number of items, where N >= 0, allowed.
 * As this extends [RecyclerView.ItemDecoration], it is not rendered at runtime.
 * Note, all values are optional.
 */
class PaddingDecoration(
    @DimenRes private val horizontal: Int = 0,
    @DimenRes private val vertical: Int = 0,
    @DimenRes private val start: Int = 0,
    @DimenRes private val top: Int = 0,
    @DimenRes private val end: Int = 0,
    @DimenRes private val bottom: Int = 0,
    /** Without edges, the first item gets no start or top and the last no end or bottom. */
    private val includeEdges: Boolean = true,
) : RecyclerView.ItemDecoration() {

    private fun Resources.edge(@DimenRes value: Int): Int = if (includeEdges) toPixels(value) else 0

    private fun Resources.toPixels(@DimenRes value: Int): Int {
        return if (value != 0) {
            getDimensionPixelSize(value)
        } else {
            value
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // With no resources nothing is set.
        parent.context?.resources?.let { res ->
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val lastAdapterPosition = parent.adapter?.itemCount?.minus(1) ?: 0

            // The first-item check wins, so a single item never gets end or bottom.
            when (childAdapterPosition) {
                0 -> {
                    // Only the first item gets start and top; its trailing sides take the item
                    // spacing.
                    outRect.set(res.edge(start), res.edge(top), res.toPixels(horizontal), res.toPixels(vertical))
                }
                lastAdapterPosition -> {
                    // The last item keeps no leading spacing and only trailing end and bottom.
                    outRect.set(0, 0, res.edge(end), res.edge(bottom))
                }
                else -> {
                    outRect.set(0, 0, res.toPixels(horizontal), res.toPixels(vertical))
                }
            }
        }
    }
}
