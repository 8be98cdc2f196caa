package parsing

/**
 * Lenient number reading for analytics values.
 */
object NumberParsing {

    /** The value as a whole number (a number, or a string of digits), else [default]. */
    fun parseLongOr(value: Any?, default: Long): Long = when (value) {
        is Number -> value.toLong()
        else -> value?.toString()?.trim()?.toLongOrNull() ?: default
    }
}
