package com.syvetro.fx.api.login.models.dto

import com.google.gson.annotations.SerializedName
import com.syvetro.fx.api.login.models.User

/** The account server's answer for one account (id/v3/accounts/me), as read by Gson. */
data class UserInfoDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("rcId") val rcId: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("isEmailVerified") val isEmailVerified: Boolean?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("otherGender") val otherGender: String?,
    @SerializedName("birthYear") val birthYear: Int?,
    @SerializedName("birthdate") val birthdate: String?,
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("avatar") val avatar: String?,
)

/** The account's e-mail is its sign-in name. */
fun UserInfoDTO.toUser(): User = User(
    id = id,
    username = email,
    accountName = email,
    rcId = rcId,
    email = email,
    emailVerified = isEmailVerified,
    firstName = firstName,
    lastName = lastName,
    gender = gender?.toIntOrNull(),
    otherGender = otherGender,
    yearBirth = birthYear?.toString(),
    birthdate = birthdate,
    postalCode = postalCode,
    profilePictureUrl = avatar,
)
