package errors

/**
 * Why reading the signed-in user's account failed. [code] is the HTTP code, -1 when there was
 * none.
 */
sealed class UserInfoError(open val code: Int, open val message: String) {
    object Unauthorized : UserInfoError(401, "Unauthorized")

    object Network : UserInfoError(-1, "Network error")

    object UserNotFound : UserInfoError(404, "User not found")

    data class Http(val statusCode: Int, override val message: String) : UserInfoError(statusCode, message)
}
