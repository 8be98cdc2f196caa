package errors

/**
 * Why asking for a password reset failed. Every error carries its HTTP code (-1 when none) and a
 * message.
 */
sealed class PasswordResetError(open val code: Int, open val message: String) {
    object UnauthorizedError : PasswordResetError(401, "Unauthorized")

    object NetworkError : PasswordResetError(-1, "Network error")

    /** 400: the address was refused, with the server's message. */
    data class ValidationError(override val message: String = "") : PasswordResetError(400, message)

    data class HttpError(override val code: Int, override val message: String) : PasswordResetError(code, message)
}
