package com.syvetro.gemsocialloginlibrary.api.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The error body of Google's token endpoint during the device flow (e.g. "authorization_pending").
 */
@JsonClass(generateAdapter = true)
data class GoogleTokenErrorResponse(
    @Json(name = "error")
    val error: String
)
