package player.core

/**
 * Sealed, so a when without else over these cases must handle both.
 */
sealed class AccountResolution() {
    data class MemberAccountNeedsConfirmation(val email: String) :
        AccountResolution()

    data class PreferredNetworkConfigurationUnmatched(val onResolved: () -> Unit) :
        AccountResolution()

}
