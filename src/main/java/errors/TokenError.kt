package errors

/**
 * Why getting a token (the app's own, or the user's id token) failed. [InvalidGrant] means the
 * grant was refused and the session may still be valid.
 */
sealed class TokenError(open val code: Int, open val message: String) {
    object InvalidGrant : TokenError(400, "Invalid grant")

    object NetworkError : TokenError(-1, "Network error")

    data class HttpError(override val code: Int, override val message: String) : TokenError(code, message)
}
