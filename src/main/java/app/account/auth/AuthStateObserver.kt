package app.account.auth

import com.syvetro.fx.api.login.models.AuthenticationState

/**
 * Observe les changements d’état d’authentification
 */
internal interface AuthStateObserver {
    /**
     * useCache is a nullable String, not a Boolean, and callback may be null.
     */
    fun getAuthenticationState(
        useCache: String?,
        callback: ((AuthenticationState?) -> Unit)?,
    )

    /** Déconnecte l’utilisateur */
    fun logout(param: String?)
}
