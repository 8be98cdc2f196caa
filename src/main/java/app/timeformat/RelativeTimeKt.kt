/*
 * Turns broadcast instants into progress percentages, countdown strings, day labels and badges.
 * relativeDay classifies an instant into a BroadcastState through the private and public date
 * predicates; formatDayLabel and resolveLabel combine that class with their own checks, and
 * formatItemLabel applies formatDayLabel to a CardItem. Every comparison uses the system default
 * zone and reads the clock anew on each call. A null instant gives null or false in most helpers,
 * while relativeDay maps it to UnknownDay(EPOCH), which formatDayLabel treats as no label.
 */
package app.timeformat

import android.content.res.Resources
import app.feed.Badge
import app.feed.BadgeType
import app.feed.CardItem
import app.feed.ProgramType
import app.feed2.BroadcastState
import app.resources.ResourceProvider
import app.ui.formatDateTimeAlt
import app.ui.formatDayOfWeek
import app.ui.formatTime
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import resources.ids.TimeStringIds

/**
 * Going through the system zone yields the same epoch second as the Instant itself; sub-second
 * parts are dropped.
 */
private fun Instant.epochSeconds(): Long = atZone(ZoneId.systemDefault()).toEpochSecond()

/**
 * Positive for a future instant, negative for a past one.
 */
private fun secondsFromNow(value: Instant?): Long? = value?.let {
    it.epochSeconds() - Instant.now().epochSeconds()
}

/**
 * Example: start 10:00, end 11:00, now 10:15 gives 900*100/3600 = 25; before start the result is
 * negative and after end above 100. A zero-length span returns 0 instead of dividing by zero.
 */
fun progressPercent(start: Instant?, end: Instant?): Int? {
    val startEpoch = start?.epochSeconds() ?: return null
    val endEpoch = end?.epochSeconds() ?: return null
    val now = Instant.now().epochSeconds()
    val total = endEpoch - startEpoch
    if (total == 0L) return 0
    // Multiplying before dividing keeps the integer result from truncating to 0.
    return (((now - startEpoch) * 100) / total).toInt()
}

fun formatRemaining(
    resources: ResourceProvider,
    value: Instant?,
): String? =
    secondsFromNow(value)?.let {
        // Hours are total hours, not wrapped at 24: 90061 s gives h=25, m=1, s=1.
        it.toDuration(DurationUnit.SECONDS).toComponents { h, m, s, _ ->
            resources.getFormattedString(TimeStringIds.remainingTimeFormat, h, m, s)
        }
    }

fun formatHourMinuteSecond(value: Instant?): String? =
    secondsFromNow(value)?.let {
        // Example: 3725 s gives "01h 02m 05s".
        it.toDuration(DurationUnit.SECONDS).toComponents { h, m, s, _ ->
            "${h.padTwoDigits()}h ${m.padTwoDigits()}m ${s.padTwoDigits()}s"
        }
    }

/**
 * Values already two or more characters wide are unchanged: 5 gives "05", 123 gives "123".
 */
fun Number.padTwoDigits(): String = toString().padStart(2, '0')

fun relativeDay(value: Instant?): BroadcastState {
    if (value == null) return BroadcastState.UnknownDay(Instant.EPOCH)
    val now = ZonedDateTime.now()
    return when {
        // The past check runs first, so an earlier time today is PastDay and Today covers only
        // later today.
        now.isAfter(value.atZone(ZoneId.systemDefault())) -> BroadcastState.PastDay(value)
        isSameDay(value, now) -> BroadcastState.Today(value)
        isTomorrow(value, now) -> {
            val target = value.atZone(ZoneId.systemDefault())
            val hoursFromNow = now.until(target, java.time.temporal.ChronoUnit.HOURS)
            // The flag is true when under 24 whole hours away: at 20:00, tomorrow 19:00 is 23
            // hours (true), tomorrow 21:00 is 25 (false).
            BroadcastState.Tomorrow(value, hoursFromNow < 24)
        }

        // UpcomingDay covers one to six days ahead, excluding tomorrow; LaterDay takes any later
        // calendar date.
        isInNearFuture(value, now) -> BroadcastState.UpcomingDay(value)
        isLaterDay(value, now) -> BroadcastState.LaterDay(value)
        else -> BroadcastState.UnknownDay(Instant.EPOCH)
    }
}

fun formatDayLabel(value: Instant?, resourcesFetcher: (Int) -> String): String? {
    // EPOCH is the value relativeDay uses for UnknownDay, so it is treated like null.
    if (value == null || value == Instant.EPOCH) return null

    val day = relativeDay(value)
    // The leading space joins each prefix to the time.
    val defaultTime = " ${value.formatTime()}"
    return when {
        day is BroadcastState.PastDay -> resourcesFetcher(
            TimeStringIds.startedLabel,
        ) + defaultTime

        day is BroadcastState.Today -> resourcesFetcher(TimeStringIds.todayLabel) + defaultTime

        // These checks read their own clock rather than relativeDay's; anything past six days
        // falls to the full date and time, with no prefix.
        isTomorrow(value) -> resourcesFetcher(
            TimeStringIds.tomorrowLabel,
        ) + defaultTime

        isInNearFuture(value) -> "${value.formatDayOfWeek()} ${
            resourcesFetcher(
                TimeStringIds.weekdayTimeSeparator,
            )
        }$defaultTime"

        else -> value.formatDateTimeAlt()
    }
}

fun combineDateAndSubtitle(instant: Instant?, resources: Resources, subtitle: String?): String? {
    // Only the time of day is taken from the instant; a blank subtitle counts as absent, and with
    // neither present the result is null.
    val date = instant?.let { it.formatTime() }
    return when {
        date == null && subtitle.isNullOrBlank() -> {
            null
        }

        date != null -> {
            if (subtitle.isNullOrBlank()) {
                date
            } else {
                "$date ${
                    resources.getString(
                        TimeStringIds.dateSubtitleSeparator,
                    )
                } $subtitle"
            }
        }

        else -> {
            subtitle
        }
    }
}

private fun isSameDay(value: Instant?, now: ZonedDateTime): Boolean {
    if (value == null) return false
    // Compares calendar dates in the system zone.
    return value.atZone(ZoneId.systemDefault()).toLocalDate() == now.toLocalDate()
}

private fun isLaterDay(value: Instant?, now: ZonedDateTime): Boolean {
    if (value == null) return false
    val valueDate = value.atZone(ZoneId.systemDefault()).toLocalDate()
    val nowDate = now.toLocalDate()
    return valueDate > nowDate
}

fun isTomorrow(value: Instant?, now: ZonedDateTime = ZonedDateTime.now()): Boolean {
    if (value == null) return false
    val target = value.atZone(ZoneId.systemDefault())
    // True for the next calendar day however close: at Mon 23:50, Tue 00:10 counts though only 20
    // minutes away.
    val tomorrow = now.plusDays(1).truncatedTo(java.time.temporal.ChronoUnit.DAYS)
    return target.truncatedTo(java.time.temporal.ChronoUnit.DAYS) == tomorrow
}

// Between one and six days ahead, not counting tomorrow.
fun isInNearFuture(value: Instant?, timeNow: ZonedDateTime = ZonedDateTime.now()): Boolean {
    if (value == null) return false
    // Tomorrow and anything past six days are excluded before the one-day floor applies.
    if (isTomorrow(value, timeNow)) return false
    if (isBeyondNearFuture(value, timeNow)) return false

    val differenceInSeconds = value.epochSeconds() - timeNow.toEpochSecond()
    if (differenceInSeconds < 86400L) return false // less than a day away

    // 518400 s is six days, and the bound is inclusive: exactly six days ahead is true.
    return differenceInSeconds <= 518400L
}

private fun isBeyondNearFuture(value: Instant?, timeNow: ZonedDateTime): Boolean {
    if (value == null) return false

    // Strictly more than six days ahead.
    return value.epochSeconds() - timeNow.toEpochSecond() > 518400L
}

fun isWithinTenMinutes(value: Instant?, timeNow: ZonedDateTime = ZonedDateTime.now()): Boolean {
    if (value == null) return false
    val target = value.atZone(ZoneId.systemDefault())
    // Whole minutes are truncated, so 9 min 59 s gives 9 (true) and 10 min 59 s gives 10 (false);
    // past times give a negative diff and also pass.
    val diff = java.time.temporal.ChronoUnit.MINUTES.between(timeNow, target)
    return diff < 10
}

fun resolveLabel(
    value: Instant?,
    isLive: Boolean,
    fallback: Badge?,
    resourcesFetcher: (Int) -> String
): Badge? = when {
    // A live item keeps its fallback unchanged; a non-live item with a past start gets a LIVE
    // badge instead.
    isLive -> fallback
    relativeDay(value) is BroadcastState.PastDay -> {
        Badge(
            BadgeType.LIVE,
            resourcesFetcher(TimeStringIds.liveBadgeLabel),
        )
    }

    // Past instants were caught by the branch above, so this only matches starts less than ten
    // whole minutes ahead.
    isWithinTenMinutes(value) -> Badge(BadgeType.DEFAULT, resourcesFetcher(TimeStringIds.startingSoonBadgeLabel))
    else -> fallback
}

/**
 * LIVE_LINEAR items get no label; every other type is labelled from startTime.
 */
fun CardItem.formatItemLabel(resourcesFetcher: (Int) -> String) = when (contentType) {
    ProgramType.LIVE_LINEAR -> null
    else -> formatDayLabel(startTime, resourcesFetcher)
}

/** progressPercent from this start to [end]. */
@JvmName("progressPercentFrom")
fun Instant?.progressPercent(end: Instant?): Int? = progressPercent(this, end)
