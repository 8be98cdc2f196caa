/*
 * Holds the access token, refresh token and expiry read from JSON; the expiry is kept as a String
 * rather than a number.
 */
package com.syvetro.gemsocialloginlibrary.api.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRadiusAccessTokenResponse(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "expires_in")
    val expiration: String,
)
