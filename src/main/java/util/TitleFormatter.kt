package util

/**
 * Formats titles and positions as the analytics values take them.
 */
object TitleFormatter {

    /** The value trimmed, with its inner runs of spaces made one; "" for null. */
    fun normalize(value: String?): String = value.orEmpty().trim().replace(Regex("\\s+"), " ")

    /** The title as an analytics subsection: normalized, lowercase, words joined by '-'. */
    fun format(title: String?): String = normalize(title).lowercase().replace(' ', '-')
}
