package com.syvetro.gemsocialloginlibrary.ui.google.data

/** The Google token the TV sign-in ends with: its access token goes to the LoginRadius exchange. */
data class GoogleTokenResponse2(
    val accessToken: String,
)
