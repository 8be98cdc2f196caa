/*
 * Holds a helper that replaces a view's layout params so that it stretches to its ConstraintLayout
 * parent's bounds.
 */
package app.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

object ConstraintLayoutUtils {

    /** Makes [view], a child of a ConstraintLayout, fill its parent. */
    fun constrainToParent(view: View) {
        // A width and height of 0 mean match-constraint, so the size comes from the four parent
        // constraints set below.
        view.layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }
}
