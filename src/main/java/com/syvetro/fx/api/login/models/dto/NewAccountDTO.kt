package com.syvetro.fx.api.login.models.dto

import com.google.gson.annotations.SerializedName

/** A new account sent to the account server, as written by Gson. */
data class NewAccountDTO(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
)
