package validation

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A birthday typed or picked in the account forms: a date (as DateFormatUtils writes it) not after today. */
class BirthdayValidator {

    fun isValidBirthday(birthday: String): Boolean = try {
        val date = SimpleDateFormat(DateFormatUtils.PATTERN, Locale.CANADA).apply { isLenient = false }.parse(birthday)
        date != null && !date.after(Date())
    } catch (e: ParseException) {
        false
    }
}
