package com.syvetro.fx.api.login.models.dto

import com.google.gson.annotations.SerializedName

/** The account fields sent to the profile server, as written by Gson; the gender goes as text, as the profile account reads it. */
data class UserDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("otherGender") val otherGender: String?,
    @SerializedName("birthdate") val birthdate: String?,
    @SerializedName("postalCode") val postalCode: String?,
)
