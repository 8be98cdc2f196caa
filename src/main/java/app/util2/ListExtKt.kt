package app.util2

/**
 * Returns null for an empty list, otherwise the same list.
 */
fun <T> List<T>.nullIfEmpty(): List<T>? {
    return if (this.isEmpty()) null else this
}
