package app.account.auth

import com.syvetro.fx.api.login.models.AuthenticationState

/**
 * Observe les changements d’état d’authentification
 */
interface AuthStateObserver {
    /**
     * One listener per uniqueId; registering the same id again replaces the earlier callback.
     */
    fun getAuthenticationState(
        uniqueId: String,
        authStateChanged: (AuthenticationState) -> Unit,
    )

    /** Déconnecte l’utilisateur */
    suspend fun logout(authenticationState: AuthenticationState = AuthenticationState.LOGGED_OUT_BY_USER)
}
