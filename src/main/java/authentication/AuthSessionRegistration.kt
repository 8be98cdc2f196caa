/*
 * Serves both as the listener registry and as the start-up initializer, and forwards each call
 * unchanged to a single AuthSession. Registrations made through either interface therefore share
 * that session's key space.
 */
package authentication

import auth.AuthSession
import com.syvetro.fx.api.login.models.AuthenticationState
import login.analytics.AccountAnalyticsTracker

/**
 * The registrations and the start-up restore, each passed to the user's [AuthSession].
 */
class AuthSessionRegistration(
    private val authSession: AuthSession,
) : AuthenticationRegistration, AuthenticationInitializationService {

    override fun register(uniqueId: String, authStateChanged: (AuthenticationState) -> Unit) =
        authSession.getAuthenticationState(uniqueId, authStateChanged)

    override fun unregister(uniqueId: String) = authSession.removeAuthenticationStateListener(uniqueId)

    override fun registerListener(uniqueId: String, listener: AccountAnalyticsTracker) =
        authSession.addListener(uniqueId, listener)

    /**
     * Ends only the account-analytics listener that registerListener added under this key; state
     * listeners are removed with unregister.
     */
    override fun completeRegistration(uniqueId: String) = authSession.removeListener(uniqueId)

    override suspend fun initialize() = authSession.initService()
}
