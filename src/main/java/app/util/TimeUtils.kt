package app.util

/**
 * Offset the current time by this number of seconds.
 *
 * @return The resulting time in seconds.
 */
fun Long.offsetFromNowSeconds(): Long = ((System.currentTimeMillis() + this * 1000L) / 1000L)
