package rowviews

import android.view.View

/** A row view that names the view to focus when its row is selected. */
interface InitialFocusRowView {
    val initialFocusView: View?
}
