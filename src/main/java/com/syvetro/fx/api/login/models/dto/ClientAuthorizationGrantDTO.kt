package com.syvetro.fx.api.login.models.dto

import com.google.gson.annotations.SerializedName

/** The token endpoint's answer to a client-credentials grant, as read by Gson. */
data class ClientAuthorizationGrantDTO(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expires_in") val expiresIn: Long?,
)
