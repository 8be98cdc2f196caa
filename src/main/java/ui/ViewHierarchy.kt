package ui

import android.view.View

/**
 * True when this view, or one of its parents, has the id [parentId].
 */
fun View.isChildOf(parentId: Int): Boolean {
    var current: View? = this
    while (current != null) {
        if (current.id == parentId) return true
        current = current.parent as? View
    }
    return false
}
