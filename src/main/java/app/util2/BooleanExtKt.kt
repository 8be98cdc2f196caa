/*
 * Default a nullable Boolean to false or to true.
 */
package app.util2

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

fun Boolean?.orTrue(): Boolean {
    return this ?: true
}
