/*
 * Bit-mask helpers: test that all bits are set, or combine them.
 */
package app.util2

fun Int.hasFlag(compareTo: Int): Boolean {
    return this and compareTo == compareTo
}

fun Int.addFlag(combineWith: Int): Int {
    return this or combineWith
}
