/*
 * Four ways of handling an error: OK button, retry button, custom, or none.
 */
package player.core

enum class ErrorAction2 {
    OK_BUTTON,
    RETRY_BUTTON,
    CUSTOM,
    NONE,
}
