package account

import auth.AuthSession
import result.Result

/**
 * Sends the signed-in viewer's confirmation e-mail again; true when the account service accepted it.
 */
class ResendConfirmationEmail(
    private val authSession: AuthSession,
) {
    suspend operator fun invoke(): Boolean = authSession.resendEmailConfirmation() is Result.Success
}
