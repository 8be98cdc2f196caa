/*
 * Holds top, bottom, start and end margins, each defaulting to zero.
 */
package app.ui.base

data class MarginLayout(
    val top: Int = 0,
    val bottom: Int = 0,
    val start: Int = 0,
    val end: Int = 0
)
