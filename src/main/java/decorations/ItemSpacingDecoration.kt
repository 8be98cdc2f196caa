package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the dimension [spacingResId] between neighbouring items of a horizontal list.
 */
class ItemSpacingDecoration(private val spacingResId: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            outRect.left = view.resources.getDimensionPixelSize(spacingResId)
        }
    }
}
