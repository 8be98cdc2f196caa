package app.auth

import account.AuthEventListener
import authentication.AuthenticationRegistration

// AuthEventListener over AuthenticationRegistration; listeners only learn whether the user is logged in.
class AuthEventHandler(
    private val authenticationRegistration: AuthenticationRegistration,
) : AuthEventListener {
    override fun unregister(uniqueId: String) =
        authenticationRegistration.unregister(uniqueId)

    /**
     * Callbacks get only isLoggedIn; remove one by passing the same uniqueId to unregister.
     */
    override fun register(uniqueId: String, onStateChanged: (Boolean) -> Unit) =
        authenticationRegistration.register(uniqueId) { state -> onStateChanged(state.isLoggedIn) }
}
