/*
 * Maps Google's device-flow responses to the sign-in screens' models, keeping only the access
 * token of the token response.
 */
package com.syvetro.gemsocialloginlibrary.ui.google.data

import com.syvetro.gemsocialloginlibrary.api.data.GoogleOAuthCodeResponse
import com.syvetro.gemsocialloginlibrary.api.data.GoogleTokenResponse

/**
 * expiresIn is widened to Long, and interval passes through unchanged.
 */
fun GoogleOAuthCodeResponse.toOAuthCode(): GoogleOAuthCode =
    GoogleOAuthCode(deviceCode, userCode, verificationUrl, expiresIn.toLong(), interval)

fun GoogleTokenResponse.toTokenResponse(): GoogleTokenResponse2 = GoogleTokenResponse2(accessToken)
