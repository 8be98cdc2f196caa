package app.util2

/**
 * Returns null for an empty string, otherwise the same string.
 */
fun String.nullIfEmpty(): String? {
    return if (this.isEmpty()) null else this
}
