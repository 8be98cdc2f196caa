package session

import com.syvetro.fx.api.login.models.AuthenticationState

/**
 * Why the session is being ended; the account service broadcasts it as the matching
 * [AuthenticationState].
 */
enum class LogoutReason {
    /** The user chose to sign out. */
    USER_LOGOUT,
    /** The program ended the session (token refused, debug tools ...). */
    SYSTEM_LOGOUT,
    /** The account server no longer knows the account. */
    LOGGED_OUT_ACCOUNT_DELETED,
    /** The session could not be restored while the program started. */
    LOGGED_OUT_AT_LAUNCH,
    /** Reconnecting the session failed. */
    LOGGED_OUT_RECONNECTION_PROCESS;

    fun toAuthenticationState(): AuthenticationState = when (this) {
        USER_LOGOUT -> AuthenticationState.LOGGED_OUT_BY_USER
        LOGGED_OUT_RECONNECTION_PROCESS -> AuthenticationState.LOGGED_OUT_RECONNECTION_PROCESS
        SYSTEM_LOGOUT, LOGGED_OUT_ACCOUNT_DELETED, LOGGED_OUT_AT_LAUNCH -> AuthenticationState.LOGGED_OUT_BY_SYSTEM
    }
}
