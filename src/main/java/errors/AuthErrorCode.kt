package errors

/** What an account-manager token call lacked. */
enum class AuthErrorCode {
    /** No account of that name is stored. */
    USER_NOT_DEFINED,
    /** The account gave no token, or a blank one. */
    TOKEN_NULL_OR_INVALID,
}
