package app.ui

/**
 * Padding on each side.
 */
class Padding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
