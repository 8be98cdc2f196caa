package errors

/**
 * Why changing the user's profile (first and last name) failed.
 */
sealed class ProfileUpdateError {
    data class Unauthorized(val code: Int) : ProfileUpdateError()

    object NoConnection : ProfileUpdateError()

    data class Generic(val code: Int, val message: String = "") : ProfileUpdateError()

    /** The server refused some fields, each with its message. */
    data class InvalidFields(val fields: List<FieldError>) : ProfileUpdateError()

    sealed class FieldError(open val message: String) {
        data class FirstName(override val message: String) : FieldError(message)
        data class LastName(override val message: String) : FieldError(message)
        data class Other(override val message: String) : FieldError(message)
    }
}
