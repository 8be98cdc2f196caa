/*
 * Two outcomes of resolving an account: an email to confirm, or a callback.
 */
package player.core

sealed class AccountResolution() {
    data class NeedsConfirmation(val email: String) :
        AccountResolution()

    data class NetworkUnmatched(val onResolved: () -> Unit) :
        AccountResolution()

}
