package user

import auth.AuthSession
import session.AppSession

/**
 * The signed-in user of the session, null while nobody is signed in.
 */
class GetUserUseCase(
    private val authSession: AuthSession,
) {
    operator fun invoke(): AppSession? = authSession.currentUser()
}
