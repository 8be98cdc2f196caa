package login

import auth.AuthSession

/** Whether a viewer is signed in on this device, as the session says. */
class UserLoggedState(
    private val authSession: AuthSession,
) {
    fun isLoggedIn(): Boolean = authSession.isLoggedIn()
}
