/*
 * Returns the field's value, or an empty string when it holds null.
 */
package app.text2

import androidx.databinding.ObservableField

fun ObservableField<String>.getStringOrEmpty(): String = get() ?: ""
