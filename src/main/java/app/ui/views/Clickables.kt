package app.ui.views

import android.view.View

/**
 * Makes a view take clicks and focus, so that a listener set on it is reachable by touch, keyboard
 * and accessibility services.
 */
fun prepareClickable(view: View) {
    view.isClickable = true
    view.isFocusable = true
}
