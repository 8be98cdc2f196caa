package ui

/** A part of a screen that may use the back key first; true when it did. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
