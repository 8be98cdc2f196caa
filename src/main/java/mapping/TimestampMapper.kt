package mapping

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Writes a time as the API reads it (ISO 8601 with its offset); no time gives null.
 */
object TimestampMapper {
    fun map(timestamp: ZonedDateTime?): String? = timestamp?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
