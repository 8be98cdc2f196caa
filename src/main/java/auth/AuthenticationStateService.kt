package auth

import com.syvetro.fx.api.login.models.AuthenticationState

/**
 * The user's authentication state, kept for the session and told to listeners under a unique key.
 */
interface AuthenticationStateService {
    /** The last known state; LOGGED_IN only while the account service holds a signed-in user. */
    val currentState: AuthenticationState

    /** Starts following the account service's state changes. */
    fun initialize()

    /** Reads the state again from the account service and tells every listener. */
    fun notifyChanged()

    fun getAuthenticationState(uniqueId: String, authStateChanged: (AuthenticationState) -> Unit)

    fun removeAuthenticationStateListener(uniqueId: String)
}
