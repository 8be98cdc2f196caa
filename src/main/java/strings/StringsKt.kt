/*
 * Helpers for dot-joined prefixes and for Double parsing with a fallback.
 */
package strings

fun String.withPrefix(prefix: String?): String {
    return if (!prefix.isNullOrBlank()) {
        "$prefix.$this"
    } else {
        this
    }
}

fun String?.parseDoubleOrDefault(default: Double = -1.0): Double {
    return try {
        // Null or unparseable text such as "abc" yields default.
        this?.toDouble() ?: default
    } catch (e: Exception) {
        default
    }
}
