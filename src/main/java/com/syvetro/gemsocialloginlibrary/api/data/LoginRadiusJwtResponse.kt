/*
 * Moshi model for a JSON object whose "signature" string becomes the jwt property.
 */
package com.syvetro.gemsocialloginlibrary.api.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRadiusJwtResponse(
    @Json(name = "signature") val jwt: String
)
