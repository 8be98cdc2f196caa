package app.util

import tv.tou.android.interactors.authentication.exceptions.AuthenticationException

/**
 * Translate a potential error to a number code.
 *
 * @return The displayable error code, or -1 if the error is not an [AuthenticationException].
 */
fun Throwable.displayErrorCode(): Int {
    return if (this is AuthenticationException) {
        // Smart cast selects the private AuthenticationException overload below, so this is not
        // recursion.
        displayErrorCode()
    } else {
        -1
    }
}

private fun AuthenticationException.displayErrorCode(): Int {
    // There is no else branch, so every new AuthenticationException subtype needs a code here
    // before this compiles.
    return when (this) {
        is AuthenticationException.AuthenticationBadRequestException -> 10600
        is AuthenticationException.EmailAlreadyUsedException -> 10601
        is AuthenticationException.EmailNotFoundException -> 10602
        is AuthenticationException.LoginUnauthorizedException -> 10603
        is AuthenticationException.UserProfileException -> 10604
        is AuthenticationException.UnknownException -> 10605
    }
}
