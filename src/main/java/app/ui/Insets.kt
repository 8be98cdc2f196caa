package app.ui

/**
 * Insets on each side.
 */
class Insets(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
)
