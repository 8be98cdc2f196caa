package errors

/**
 * Why creating an account failed. Every error carries its HTTP code (-1 when none) and a message.
 */
sealed class RegistrationError(open val code: Int, open val message: String) {
    object UnauthorizedError : RegistrationError(401, "Unauthorized")

    object NetworkError : RegistrationError(-1, "Network error")

    /** 400: the fields were refused, with the server's message. */
    data class ValidationError(override val message: String = "") : RegistrationError(400, message)

    data class HttpError(override val code: Int, override val message: String) : RegistrationError(code, message)
}
