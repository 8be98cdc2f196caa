/*
 * Maps a CalendarFilterDto to a CalendarFilter with a parsed LocalDate and the DTO's hasContent
 * and isSelected flags.
 */
package app.mapper

import app.calendar.CalendarFilter
import app.logging2.Logger
import mapping.BaseMapper
import result.Result
import java.time.LocalDate
import tv.tou.android.datasources.remote.ott.models.CalendarFilterDto

class CalendarFilterMapper(loggerService: Logger) :
    BaseMapper<CalendarFilterDto, CalendarFilter>(loggerService) {

    override fun map(model: CalendarFilterDto): CalendarFilter? = try {
        // LocalDate.parse expects the ISO yyyy-MM-dd form. A parse error, or anything requireField
        // throws, is caught below, and the filter becomes null.
        CalendarFilter(
            date = model.date
                ?.let { LocalDate.parse(it) }
                .requireField("Date"),
            hasContent = model.hasContent,
            isSelected = model.isSelected
        )
    } catch (e: Throwable) {
        Result.Failure(e)
        null
    }
}
