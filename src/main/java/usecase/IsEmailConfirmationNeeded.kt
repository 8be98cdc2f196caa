package usecase

import auth.AuthSession
import result.ApiResult

/**
 * Whether the signed-in user must still confirm their e-mail address before premium playback;
 * false when the session can't tell.
 */
class IsEmailConfirmationNeeded(
    private val authSession: AuthSession,
) {
    suspend operator fun invoke(): Boolean =
        (authSession.isUserEmailNeedToBeConfirmed() as? ApiResult.Success)?.data == true
}
