package com.syvetro.fx.api.login.models

/**
 * The user's sign-in state, and why a session ended.
 */
enum class AuthenticationState {
    LOGGED_IN,
    LOGGED_OUT_BY_USER,
    /** The session was ended for the user (token refused, account deleted, ...): sign in again. */
    LOGGED_OUT_BY_SYSTEM,
    /** Reconnecting the session failed. */
    LOGGED_OUT_RECONNECTION_PROCESS;

    val isLoggedIn: Boolean get() = this == LOGGED_IN
}
