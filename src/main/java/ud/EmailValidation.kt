package ud

import auth2.Validators

/** The account forms' checks of a name, an e-mail address, a password and a postal code, by the program's own rules. */
object EmailValidation {

    @JvmStatic
    fun isValidEmail(email: String?): Boolean = email != null && Validators.isValidEmail(email)

    @JvmStatic
    fun isFirstOrLastNameValid(name: String?): Boolean = name != null && Validators.isValidName(name)

    @JvmStatic
    fun isValidPassword(password: String?): Boolean = password != null && Validators.isValidPassword(password)

    @JvmStatic
    fun isValidPostalCode(postalCode: String?): Boolean = postalCode != null && Validators.isValidPostalCode(postalCode)
}
