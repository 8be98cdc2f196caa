/*
 * Draws the divider drawable across the bottom of each attached RecyclerView child but the last,
 * inset by the parent's side padding plus dividerPadding.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerDecoration(private val divider: Drawable, private val dividerPadding: Int) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left = parent.paddingLeft + dividerPadding
        val right = parent.width - parent.paddingRight - dividerPadding
        // Subtracting one skips the last attached child, so no divider follows it.
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps each divider with its item while the item is moved or
            // animated.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            // The divider fills the bottom of the decorated bounds rather than hanging below them.
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

        canvas.restore()
    }
}
