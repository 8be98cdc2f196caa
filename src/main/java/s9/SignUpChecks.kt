package s9

import ca.cbc.android.cbctv.R
import ud.FieldValidators

/** The sign-up forms' checks of a name, an address and a password: the error to show, or null. */
internal object SignUpChecks {

    fun nameError(name: String, required: Int, invalid: Int = R.string.field_invalid_first_name): Int? = when {
        name.isEmpty() -> required
        !FieldValidators.isValidName(name) -> invalid
        else -> null
    }

    fun emailError(email: String, required: Int): Int? = when {
        email.isEmpty() -> required
        !FieldValidators.isValidEmail(email) -> R.string.email_invalid
        else -> null
    }

    fun passwordError(password: String, required: Int): Int? = when {
        password.isEmpty() -> required
        !FieldValidators.meetsMinimumLength(password) -> R.string.password_invalid_minimum
        !FieldValidators.meetsMaximumLength(password) -> R.string.password_invalid_maximum
        else -> null
    }
}
