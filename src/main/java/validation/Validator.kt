package validation

import auth2.Validators
import names.ValidatorApi
import javax.inject.Inject

/**
 * Checks a first or last name with the rules of the sign-up form: required, at most 50
 * characters, and made of the characters [Validators.isValidName] accepts.
 */
class Validator @Inject constructor() : ValidatorApi {

    override fun resolveFirstName(firstName: String): ValidationResult = resolve(firstName)

    override fun resolveLastName(lastName: String): ValidationResult = resolve(lastName)

    private fun resolve(name: String): ValidationResult = when {
        name.isEmpty() -> ValidationResult.EMPTY
        name.length > MAX_NAME_LENGTH -> ValidationResult.TOO_LONG
        !Validators.isValidName(name) -> ValidationResult.BAD_NAME
        else -> ValidationResult.VALIDATED
    }

    private companion object {
        const val MAX_NAME_LENGTH = 50
    }
}
