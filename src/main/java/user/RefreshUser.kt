package user

import auth.AuthSession

/**
 * Reads the signed-in user again from the backend (not from the cache), as when the app comes back to the foreground.
 */
class RefreshUser(
    private val authSession: AuthSession,
) {
    suspend operator fun invoke() {
        authSession.fetchUser(forceFetch = true)
    }
}
