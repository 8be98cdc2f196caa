package errors

/**
 * Why a sign-in call failed. Every error carries the HTTP code it came with (-1 when none) and a
 * message.
 */
sealed class LoginError(open val code: Int, open val message: String) {
    /** 401: the credentials or the token were refused. */
    object UnauthorizedError : LoginError(401, "Unauthorized")

    /** The server could not be reached. */
    object NetworkError : LoginError(-1, "Network error")

    /** The account does not exist (404). */
    object UserNotFound : LoginError(404, "User not found")

    /** The email and password do not match. */
    object InvalidCredentials : LoginError(400, "Invalid credentials")

    /** The authorization step redirected to an unexpected address. */
    object RedirectError : LoginError(-1, "Invalid redirect")

    /** 400: the request was refused, with the server's message. */
    data class ValidationError(override val message: String = "") : LoginError(400, message)

    /** Any other failure, with its code and message. */
    data class HttpError(val statusCode: Int, override val message: String) : LoginError(statusCode, message)
}
