/*
 * Holds four required token fields parsed from JSON, each bound to its snake_case key; none may be
 * absent or null when read.
 */
package com.syvetro.gemsocialloginlibrary.api.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleTokenResponse(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "expires_in")
    val expiresIn: Int,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "id_token")
    val idToken: String
)
