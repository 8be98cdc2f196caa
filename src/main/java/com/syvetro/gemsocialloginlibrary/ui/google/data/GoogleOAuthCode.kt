package com.syvetro.gemsocialloginlibrary.ui.google.data

/**
 * The device code of Google's TV sign-in: the code the user enters at [verificationUrl], and how long
 * ([expiresIn]) and how often ([interval], seconds) the token is polled for.
 */
data class GoogleOAuthCode(
    val deviceCode: String,
    val userCode: String,
    val verificationUrl: String,
    val expiresIn: Long,
    val interval: Long,
)
