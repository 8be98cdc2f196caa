package bindingadapters

import android.widget.Button
import android.widget.CompoundButton
import callbacks.BooleanCallback

/** Binding adapters of buttons that no view setter covers. */
object ButtonBindingAdapters {

    /** A button that is not interactive keeps its look but takes no taps and no focus. */
    @JvmStatic
    fun setInteractive(view: Button, interactive: Boolean) {
        view.isClickable = interactive
        view.isFocusable = interactive
    }

    /** The switch reports each check change to the view model's callback. */
    @JvmStatic
    fun setCheckedCallback(view: CompoundButton, callback: BooleanCallback?) {
        view.setOnCheckedChangeListener { _, isChecked -> callback?.onChanged(isChecked) }
    }
}
