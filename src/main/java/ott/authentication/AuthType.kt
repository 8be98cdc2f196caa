package ott.authentication

/**
 * How the viewer signed in; SelectSignInViewModel stores the ordinal in AppSettings.loginType.
 */
enum class AuthType {
    GOOGLE,
    FACEBOOK,
    APPLE,
    CREDENTIALS,
}
