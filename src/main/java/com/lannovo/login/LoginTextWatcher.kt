package com.lannovo.login

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches a [TvLoginEditText]'s field: once the text is empty or passes the layout's validator,
 * the error it shows is cleared.
 */
class LoginTextWatcher(private val layout: TvLoginEditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.toString().orEmpty()
        val validator = layout.validator
        if (text.isEmpty() || validator == null || validator.isValid(text)) {
            layout.error = null
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
