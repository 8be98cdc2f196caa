package app.calendar

import java.time.LocalDate

/** One day of an events calendar, as CalendarFilterMapper maps it from CalendarFilterDto. */
data class CalendarFilter(
    val date: LocalDate,
    val hasContent: Boolean,
    val isSelected: Boolean,
)
