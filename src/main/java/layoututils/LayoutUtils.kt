package layoututils

import android.view.View

object LayoutUtils {

    /** Sets the start padding, keeping the other three. */
    fun setStartPadding(view: View, padding: Int) {
        view.setPaddingRelative(padding, view.paddingTop, view.paddingEnd, view.paddingBottom)
    }
}
