/*
 * String helpers: truncation that trims before adding an ellipsis, first-letter uppercasing
 * independent of locale, and removal of everything from the first pipe onward.
 */
package text.util

import java.util.Locale

fun String.truncate(maxCharacters: Int): String {
    return if (this.length <= maxCharacters) this
    else substring(0, maxCharacters).trim() + "…"
}

fun String?.capitalize(): String? {
    return this?.let { if (it.isNotEmpty()) it[0].toString().uppercase(Locale.ROOT) + it.substring(1) else it }
}

fun String?.stripPipeSuffix(): String? {
    return this?.replace("(\\|.*)".toRegex(), "")
}
