package errors

import com.syvetro.fx.api.login.models.AuthenticationErrorField

/**
 * Why sending the user's account fields failed. Every error carries its HTTP code (-1 when none)
 * and a message.
 */
sealed class UpdateUserError(open val code: Int, open val message: String) {
    object Unauthorized : UpdateUserError(401, "Unauthorized")

    object NoConnection : UpdateUserError(-1, "No connection")

    /** No signed-in user to update. */
    object MissingUser : UpdateUserError(-1, "No user")

    /** The server refused these fields, each with its message. */
    data class InvalidFields(
        val fieldErrors: List<Pair<AuthenticationErrorField, String>>,
    ) : UpdateUserError(400, "Invalid fields")

    data class HttpError(override val code: Int, override val message: String) : UpdateUserError(code, message)
}
