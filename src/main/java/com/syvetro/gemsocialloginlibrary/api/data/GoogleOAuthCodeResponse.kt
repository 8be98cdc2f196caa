/*
 * Holds a parsed JSON object with five required fields, each bound to its snake_case key by @Json;
 * Moshi reads and writes it through GoogleOAuthCodeResponseJsonAdapter.
 */
package com.syvetro.gemsocialloginlibrary.api.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleOAuthCodeResponse(
    @Json(name = "device_code")
    val deviceCode: String,
    @Json(name = "user_code")
    val userCode: String,
    @Json(name = "verification_url")
    val verificationUrl: String,
    @Json(name = "expires_in")
    val expiresIn: Int,
    @Json(name = "interval")
    val interval: Long
)
