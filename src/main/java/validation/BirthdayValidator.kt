package validation

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A birthday typed or picked in the account forms: a date (as DateFormatUtils writes it) not after today. */
class BirthdayValidator {

    fun isValidBirthday(birthday: String): Boolean = try {
        val position = ParsePosition(0)
        val date = SimpleDateFormat(DateFormatUtils.PATTERN, Locale.CANADA).apply { isLenient = false }.parse(birthday, position)
        date != null && position.index == birthday.length && !date.after(Date())
    } catch (e: ParseException) {
        false
    }
}
