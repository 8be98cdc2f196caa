package bindingadapters

import android.widget.Button

/** Binding adapters of buttons that no view setter covers. */
object ButtonBindingAdapters {

    /** A button that is not interactive keeps its look but takes no taps and no focus. */
    @JvmStatic
    fun setInteractive(view: Button, interactive: Boolean) {
        view.isClickable = interactive
        view.isFocusable = interactive
    }
}
