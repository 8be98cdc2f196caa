package validation

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates as the account forms show and send them: year-month-day. */
class DateFormatUtils {
    companion object {
        const val PATTERN = "yyyy-MM-dd"

        fun formatDate(calendar: Calendar): String = SimpleDateFormat(PATTERN, Locale.CANADA).format(calendar.time)
    }
}
