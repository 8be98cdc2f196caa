package com.lannovo.login

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The account forms' text field: a [LoginEditText] that also answers whether its text passes its
 * checks without showing an error, under the names the other version's account screens use.
 */
class FormEditText(context: Context, attrs: AttributeSet) : LoginEditText(context, attrs) {

    private val checks = mutableListOf<TextValidator>()

    override fun addValidator(validator: TextValidator, message: String) {
        checks += validator
        super.addValidator(validator, message)
    }

    fun setValidator(validator: (String) -> Boolean, invalidValueError: String) =
        addValidator(TextValidator { validator(it) }, invalidValueError)

    fun setMandatory(isMandatory: Boolean, mandatoryError: String) = setRequired(isMandatory, mandatoryError)

    fun addOnFocusChangeListener(listener: View.OnFocusChangeListener) = addFocusChangeListener(listener)

    /** Whether the text passes every check (an empty field passes, as in [validate]). */
    fun isValid(): Boolean = text.let { text -> text.isEmpty() || checks.all { it.isValid(text) } }

    /** A postal code field: its text is formatted as a postal code while it is typed. */
    fun configureInput() = enablePostalCodeFormatting()
}
