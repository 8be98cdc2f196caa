/*
 * Focus-searching ConstraintLayout: on each focus search, it calls an optional listener with the
 * focused view and direction, then runs the normal search. When no next view is found, it returns
 * the focused view instead of null.
 */
package tv.tou.android.category.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

class CategoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var onFocusSearchListener: ((View, Int) -> Unit)? = null

    fun setOnFocusSearchListener(onFocusSearchListener: (View, Int) -> Unit) {
        this.onFocusSearchListener = onFocusSearchListener
    }

    override fun focusSearch(focused: View, direction: Int): View {
        onFocusSearchListener?.invoke(focused, direction)
        // Returning the focused view when the search finds nothing keeps focus in place.
        return super.focusSearch(focused, direction) ?: focused
    }
}
