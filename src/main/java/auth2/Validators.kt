/*
 * Holds separate field checks, each returning a Boolean, for age, email, name, gender text,
 * password length and postal code.
 */
package auth2

import android.util.Patterns
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

object Validators {

    /**
     * A name must not start with a hyphen or apostrophe, and each letter, hyphen or apostrophe may
     * be followed by at most one whitespace.
     */
    private val NAME_PATTERN = Regex("^(?![-'’])([-'’\\p{L}]\\s?){1,}$")
    /**
     * The input is uppercased before matching, so "k1a 0b1" passes; it allows one optional space.
     */
    private val POSTAL_CODE_PATTERN = Regex("^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$")

    fun isAdult(year: Int, month: Int): Boolean {
        // The month is zero-based, so (2000, 0) means 1 January 2000, which counts only if it is
        // before today's date minus 18 years.
        val date = GregorianCalendar(year, month, 1)
        val today = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        return today.after(date)
    }

    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidName(name: String): Boolean {
        return name.length in 1..50 && NAME_PATTERN.matches(name)
    }

    fun isValidGender(gender: String): Boolean {
        return gender.length in 1..24
    }

    fun isValidPassword(password: String): Boolean {
        return password.length >= 8
    }

    fun isValidPostalCode(postalCode: String): Boolean {
        val code = postalCode.uppercase(Locale.getDefault())
        return POSTAL_CODE_PATTERN.matches(code)
    }



}
