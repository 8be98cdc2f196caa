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
