package app.signin2

/**
 * Which entry point opened the [SignInSheet].
 */
enum class SignInSource { SIGN_IN, SIGN_IN_FAVORITE }
