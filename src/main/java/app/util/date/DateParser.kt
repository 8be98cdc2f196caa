package app.util.date

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Reads the dates of the API's payloads.
 */
object DateParser {

    /**
     * The date and time that [text] gives in the formatter's format and zone, or null when it
     * can't be read.
     */
    fun parse(text: String, formatter: DateTimeFormatter): LocalDateTime? =
        runCatching { LocalDateTime.parse(text, formatter) }.getOrNull()
}
