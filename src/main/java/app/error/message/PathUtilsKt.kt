package app.error.message

/**
 * With no slash the whole string comes back ("abc" gives "abc"). Null gives "", and "a/b/c" gives
 * "b/c".
 */
internal fun String?.afterFirstSlash(): String = this
    ?.substringAfter("/")
    .orEmpty()

/**
 * "a/b/c" gives "a/b", with no slash the whole string comes back, and null gives "".
 */
internal fun String?.beforeLastSlash(): String = this
    ?.substringBeforeLast("/")
    .orEmpty()

internal fun String?.afterSlash(): String = afterFirstSlash()

/**
 * Appends only the [content] to the current string by adding a separator "/".
 *
 * Example:
 * ```
 *   val path = "cats/lucy"
 *   path.appendPath(content = "toys")
 * ```
 * The result of the code above is "cats/lucy/toys".
 *
 * @param content This path content.
 */
internal fun String.appendPath(content: String): String {
  // The separator is not de-duplicated: "a/" plus "b" gives "a//b".
  return "$this/$content"
}
