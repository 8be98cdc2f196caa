/*
 * Joins list elements into a String between prefix and postfix, stopping after limit elements when
 * limit is non-negative.
 */
package app.text

private fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

private fun <T, A : Appendable> List<T>.joinTo(buffer: A, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?): A {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        if (++count > 1) buffer.append(separator)
        // The separator is already appended before breaking, so limit 2 over [a, b, c] gives "a,
        // b, ...".
        if (limit >= 0 && count > limit) break
        buffer.appendElement(element, transform)
    }
    // Limit -1 never truncates; limit 0 over [a] leaves count 1 and adds the marker.
    if (limit in 0..< count) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

fun <T> List<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): String {
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}
