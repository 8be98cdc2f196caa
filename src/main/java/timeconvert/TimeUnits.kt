package timeconvert

/*
 * Time units conversion utilities
 */

/**
 * Converts a given time in seconds to a time in milliseconds.
 */
fun secondsToMillis(timeInSeconds: Int): Long {
    // The 1000L literal widens to Long before multiplying, so even Int.MAX_VALUE seconds does not
    // overflow.
    return timeInSeconds * 1000L
}

/**
 * Converts a given time in milliseconds to a time in seconds.
 */
fun millisToSeconds(timeInMilliseconds: Long): Long {
    // Truncates toward zero, so 1999 ms gives 1.
    return timeInMilliseconds / 1000
}
