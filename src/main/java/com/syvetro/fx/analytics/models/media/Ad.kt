package com.syvetro.fx.analytics.models.media

/**
 * The ad breaks by their place in the media.
 */
enum class Ad {
    PREROLL,
    MIDROLL,
    ENDROLL;

    val breakName: String
        get() = name.lowercase()
}

/**
 * Milliseconds to seconds, e.g. 1500 gives 1.5.
 */
fun Long.millisToDouble(): Double = this / 1000.0

/**
 * Seconds to milliseconds, e.g. 1.5 gives 1500 (comScore's start position).
 */
fun Double.positionFromSeconds(): Long = (this * 1000).toLong()
