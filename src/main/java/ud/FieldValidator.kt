package ud

import auth2.Validators

/** Checks an e-mail address typed in the other version's account forms, by the program's own rule. */
class FieldValidator {

    fun validate(value: String): Boolean = Validators.isValidEmail(value)

    fun validateEmail(value: String): Boolean = validate(value)
}
