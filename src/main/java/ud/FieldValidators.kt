package ud

import auth2.Validators

/** The sign-up form's checks, by the program's own rules; a password is 8 to 64 characters long (the sign-in service's range). */
object FieldValidators {

    @JvmStatic
    fun isValidName(name: String): Boolean = Validators.isValidName(name)

    @JvmStatic
    fun isValidEmail(email: String): Boolean = Validators.isValidEmail(email)

    @JvmStatic
    fun meetsMinimumLength(password: String): Boolean = Validators.isValidPassword(password)

    @JvmStatic
    fun meetsMaximumLength(password: String): Boolean = password.length <= MAXIMUM_PASSWORD_LENGTH

    private const val MAXIMUM_PASSWORD_LENGTH = 64
}
