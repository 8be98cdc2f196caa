/*
 * Formats Instants in the system time zone, using French-style patterns on devices
 * PlatformDetector reports as legacy and English-style patterns otherwise. Each public function
 * checks the device type once and delegates to a private formatter built on formatWithPattern.
 * English results have lowercase meridiem markers rewritten to AM/PM.
 */
package app.ui

import app.device.PlatformDetector
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

private fun getLocale(): Locale {
    // Only the day-of-week and French date formatters pass this; other callers get
    // formatWithPattern's Locale.CANADA default.
    return if (PlatformDetector.isLegacyDevice()) Locale.CANADA_FRENCH else Locale.CANADA
}

private fun Instant.formatWithPattern(pattern: String, locale: Locale = Locale.CANADA): String {
    // A new formatter is built on each call; the system default zone makes the output follow the
    // device's time zone setting.
    val formatter = DateTimeFormatter.ofPattern(pattern).withLocale(locale).withZone(ZoneId.systemDefault())
    return formatter.format(this)
}

private fun String.replaceMeridiem(): String {
    // Rewrites "a.m."/"p.m." markers where the locale produced them, e.g. "3:05 p.m." becomes
    // "3:05 PM".
    return replace("p.m.", "PM").replace("a.m.", "AM")
}

fun Instant.formatDayOfWeek(): String {
    val locale = getLocale()
    val dayOfWeek = formatWithPattern("EEEE", locale)
    if (dayOfWeek.isNotEmpty()) {
        // Upper-cases only the first character, e.g. "lundi" becomes "Lundi"; the empty check
        // keeps index 0 from throwing.
        return dayOfWeek[0].titlecase() + dayOfWeek.substring(1)
    }
    return dayOfWeek
}

private fun Instant.formatDateTimeLongEn(): String {
    return formatWithPattern("MMMM d 'at' h:mm a").replaceMeridiem()
}

private fun Instant.formatDateTimeLongEnAlt(): String {
    return formatWithPattern("MMMM d 'at' h:mm a").replaceMeridiem()
}

private fun Instant.formatTimeEnglish(): String {
    return formatWithPattern("h:mm a").replaceMeridiem()
}

/**
 * Legacy devices get the French form, e.g. "5 mars à 14 h 05"; others get the English form, e.g.
 * "March 5 at 2:05 PM".
 */
fun Instant.formatDateTime() =
    if (PlatformDetector.isLegacyDevice()) {
        formatDateTimeFrenchAlt()
    } else {
        formatDateTimeLongEnAlt()
    }

fun Instant.formatDateTimeAlt() =
    if (PlatformDetector.isLegacyDevice()) {
        formatDateTimeFrench()
    } else {
        formatDateTimeLongEn()
    }

fun Instant.formatTime() =
    if (PlatformDetector.isLegacyDevice()) {
        formatTimeFrench()
    } else {
        formatTimeEnglish()
    }

private fun Instant.formatDateTimeFrench(): String {
    val locale = getLocale()
    return formatWithPattern("d MMMM 'à' H 'h' mm", locale)
}

private fun Instant.formatDateTimeFrenchAlt(): String {
    val locale = getLocale()
    return formatWithPattern("d MMMM 'à' H 'h' mm", locale)
}

private fun Instant.formatTimeFrench(): String {
    // No locale is passed, so the Locale.CANADA default applies; the pattern has no text fields,
    // e.g. 14:05 gives "14 h 05".
    return formatWithPattern("H 'h' mm")
}
