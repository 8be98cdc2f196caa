package com.brivevex.cbcapplication.olympics.util

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The dates of the Olympics schedule as the screen writes them, in the device's zone. */
object DateFormatter {

    /** The full day of [date], e.g. "Sunday, October 19, 2025". */
    fun getDateText(date: Instant): String =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).format(date.atZone(ZoneId.systemDefault()))

    /** The day of the month and its short weekday, e.g. "Sun 19", for the calendar row. */
    fun getDayText(date: Instant): String =
        DateTimeFormatter.ofPattern("EEE d").format(date.atZone(ZoneId.systemDefault()))
}
