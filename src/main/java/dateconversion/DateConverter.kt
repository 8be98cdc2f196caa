package dateconversion

import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Turns the dates the local database stores as text (ISO offset date-time) into ZonedDateTime and
 * back; a text that doesn't parse is logged and read as no date.
 */
object DateConverter {
    private val TAG = DateConverter::class.java.simpleName

    fun parseDate(date: String, loggerService: Logger): ZonedDateTime? =
        try {
            ZonedDateTime.parse(date, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        } catch (e: DateTimeParseException) {
            loggerService.log(LogLevel.WARN, TAG, "Unreadable date $date", e)
            null
        }

    fun formatDate(date: ZonedDateTime?): String = date?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) ?: ""
}
