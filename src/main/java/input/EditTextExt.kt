package input

import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Runs [onSubmit] when the keyboard's Done action is pressed in this field; other actions keep the
 * default editor handling. Setting it again replaces the previous listener.
 */
fun EditText.setOnSubmitListener(onSubmit: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmit()
            return@setOnEditorActionListener true
        }
        false
    }
}
