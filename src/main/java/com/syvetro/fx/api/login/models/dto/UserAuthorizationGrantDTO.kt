package com.syvetro.fx.api.login.models.dto

import com.google.gson.annotations.SerializedName

/** The token endpoint's answer to a user grant, as read by Gson. */
data class UserAuthorizationGrantDTO(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Long?,
)
