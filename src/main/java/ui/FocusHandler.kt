package ui

/**
 * A TV screen that handles the back key itself: true when the press was consumed.
 */
interface FocusHandler {
    fun handleBackPressed(): Boolean
}
