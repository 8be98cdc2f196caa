package authentication

import com.syvetro.fx.api.login.models.AuthenticationState
import login.analytics.AccountAnalyticsTracker

/**
 * Where screens sign up, under a unique key, for the user's authentication state and for the
 * account analytics events. The same key removes the registration.
 */
interface AuthenticationRegistration {

    /** [authStateChanged] hears each change of the authentication state. */
    fun register(uniqueId: String, authStateChanged: (AuthenticationState) -> Unit)

    fun unregister(uniqueId: String)

    /** [listener] hears the account events (login, logout, token refresh ...). */
    fun registerListener(uniqueId: String, listener: AccountAnalyticsTracker)

    /** Ends the account-events registration made under [uniqueId]. */
    fun completeRegistration(uniqueId: String)

    fun registerListener(uniqueId: String, authStateChanged: (AuthenticationState) -> Unit) =
        register(uniqueId, authStateChanged)

    fun unregisterListener(uniqueId: String) = unregister(uniqueId)

    fun observeAuthenticationState(uniqueId: String, authStateChanged: (AuthenticationState) -> Unit) =
        register(uniqueId, authStateChanged)

    fun stopObservingAuthenticationState(uniqueId: String) = unregister(uniqueId)

    fun observe(uniqueId: String, authStateChanged: (AuthenticationState) -> Unit) = register(uniqueId, authStateChanged)

    fun removeObserver(uniqueId: String) = unregister(uniqueId)

    fun addAccountListener(uniqueId: String, listener: AccountAnalyticsTracker) =
        registerListener(uniqueId, listener)

    fun removeAccountListener(uniqueId: String) = completeRegistration(uniqueId)
}
