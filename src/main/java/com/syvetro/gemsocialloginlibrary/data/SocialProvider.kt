package com.syvetro.gemsocialloginlibrary.data

/** The account a social sign-in went through. */
enum class SocialProvider {
    GOOGLE,
    FACEBOOK,
    APPLE,
}
