package com.brivevex.cbcapplication.tv.authentication.signin

/**
 * The other version's TV sign-in screen, of which only its login types are used (the failure screen
 * names the provider that failed); the program's own TV sign-in (SelectSignInFragmentTv,
 * SignInFragmentTv) signs in on TV.
 */
class TvSignInActivity private constructor() {

    enum class LoginType {
        LOGIN_TYPE_GOOGLE,
        LOGIN_TYPE_FACEBOOK
    }
}
