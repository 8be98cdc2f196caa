package ott.authentication

import auth.AuthenticationStateService
import auth.UserAccountServiceProvider
import com.syvetro.fx.api.login.models.AuthenticationState
import java.util.concurrent.ConcurrentHashMap

/**
 * Follows the account service's authentication state and passes each change on to the listeners
 * registered under a unique key.
 */
class AuthStateRepository(
    private val userAccountServiceProvider: UserAccountServiceProvider,
) : AuthenticationStateService {

    private val listeners = ConcurrentHashMap<String, (AuthenticationState) -> Unit>()

    @Volatile
    override var currentState: AuthenticationState = AuthenticationState.LOGGED_OUT_BY_USER
        private set

    override fun initialize() {
        userAccountServiceProvider.get().getAuthenticationState(KEY) { state -> update(state) }
    }

    override fun notifyChanged() {
        // A signed-out service keeps the reason it was last given (by the user, by the system ...).
        val loggedIn = userAccountServiceProvider.get().isLoggedIn()
        update(
            when {
                loggedIn -> AuthenticationState.LOGGED_IN
                currentState == AuthenticationState.LOGGED_IN -> AuthenticationState.LOGGED_OUT_BY_SYSTEM
                else -> currentState
            }
        )
    }

    override fun getAuthenticationState(uniqueId: String, authStateChanged: (AuthenticationState) -> Unit) {
        listeners[uniqueId] = authStateChanged
    }

    override fun removeAuthenticationStateListener(uniqueId: String) {
        listeners.remove(uniqueId)
    }

    private fun update(state: AuthenticationState) {
        currentState = state
        listeners.values.toList().forEach { it(state) }
    }

    private companion object {
        const val KEY = "AuthStateRepository"
    }
}
