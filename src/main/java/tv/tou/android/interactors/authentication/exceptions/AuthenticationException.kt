/*
 * Defines a closed set of authentication failures, each a NetworkingException whose optional
 * message, cause and error code are passed straight to the base class. Because the class is
 * sealed, a when over its subclasses can be exhaustive without an else branch. Two subtypes, bad
 * request and email already used, also keep an optional AuthenticationApiError value for callers
 * that read it.
 */
package tv.tou.android.interactors.authentication.exceptions

import com.syvetro.fx.core.network.extensions.models.NetworkingException
import tv.tou.android.interactors.authentication.models.AuthenticationApiError

/**
 * Every subclass defaults message and cause to null, but all except UnknownException make the
 * caller pass errorCode explicitly, even when that value is null.
 */
sealed class AuthenticationException(
    message: String?,
    cause: Throwable?,
    errorCode: Int?,
) : NetworkingException(message, cause, errorCode) {
    /**
     * Unknown
     */
    class UnknownException(
        message: String? = null,
        cause: Throwable? = null,
        errorCode: Int? = null
    ) : AuthenticationException(message, cause, errorCode)

    /**
     * Bad Request
     */
    class AuthenticationBadRequestException(
        message: String? = null,
        cause: Throwable? = null,
        errorCode: Int?,
        val apiError: AuthenticationApiError? = null
    ) : AuthenticationException(message, cause, errorCode)

    /**
     * User profile
     */
    class UserProfileException(
        message: String? = null,
        cause: Throwable? = null,
        errorCode: Int?
    ) : AuthenticationException(message, cause, errorCode)

    /**
     * Email already used
     */
    class EmailAlreadyUsedException(
        message: String? = null,
        cause: Throwable? = null,
        errorCode: Int?,
        val apiError: AuthenticationApiError? = null
    ) : AuthenticationException(message, cause, errorCode)

    /**
     * Email not found
     */
    class EmailNotFoundException(
        message: String? = null,
        cause: Throwable? = null,
        errorCode: Int?
    ) : AuthenticationException(message, cause, errorCode)

    /**
     * login unauthorized
     */
    class LoginUnauthorizedException(
        message: String? = null,
        cause: Throwable? = null,
        errorCode: Int?
    ) : AuthenticationException(message, cause, errorCode)
}
