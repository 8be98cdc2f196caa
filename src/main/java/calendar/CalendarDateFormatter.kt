/*
 * Formats calendar dates as display text. Devices that PlatformDetector reports as legacy get
 * French-Canadian day-first patterns, and all others get English-Canadian month-first patterns.
 * Today's date drops the weekday and is placed into the calendar_today string resource. Other
 * dates keep the weekday and are passed through capitalize with the same locale.
 */
package calendar

import android.content.res.Resources
import app.device.PlatformDetector
import strings.capitalize
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * This is re-read from PlatformDetector on every access, so locale and patterns are worked out
 * again for each format call.
 */
private val isLegacyDevice
    get() = PlatformDetector.isLegacyDevice()

private val LocalDate.isToday: Boolean
    get() {
        return LocalDate.now() == this
    }

private val locale: Locale
    get() = if (isLegacyDevice) {
        Locale.CANADA_FRENCH
    } else {
        Locale.CANADA
    }

private val weekdayMonthPattern: String
    get() = if (isLegacyDevice) "EEEE d MMMM" else "EEEE MMMM d"

private val dayMonthPattern: String
    get() = if (isLegacyDevice) "d MMMM" else "MMMM d"

fun LocalDate.formatDate(resources: Resources): String {
    // For example, on a non-legacy device today uses "MMMM d" and any other date uses "EEEE MMMM
    // d".
    val pattern = if (isToday) dayMonthPattern else weekdayMonthPattern
    val formatter = DateTimeFormatter.ofPattern(pattern).withLocale(locale)
    val dateString = formatter.format(this)

    return if (isToday) {
        resources.getString(R.string.calendar_today, dateString)
    } else {
        dateString.capitalize(locale)
    }
}

fun LocalDate.formatStateText(resources: Resources): String {
    val pattern = dayMonthPattern
    val formatter = DateTimeFormatter.ofPattern(pattern).withLocale(locale)
    val formatted = formatter.format(this)

    return resources.getString(R.string.calendar_state_text, formatted)
}
