package errors

/** A token call on the system account failed; [code] tells why. */
class AuthException(message: String, val code: AuthErrorCode) : Exception(message)
