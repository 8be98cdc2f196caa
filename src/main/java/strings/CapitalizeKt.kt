package strings

import java.util.Locale

/**
 * The first character in its title case for [locale]: "jeudi 5 juin" gives "Jeudi 5 juin".
 */
fun String.capitalize(locale: Locale): String = replaceFirstChar { it.titlecase(locale) }
