package com.syvetro.fx.api.login.models

import android.os.Bundle
import com.syvetro.fx.api.login.models.dto.UserDTO

/**
 * The signed-in user's account as the account server and the system account keep it. Every field
 * may be missing.
 */
data class User(
    val id: String? = null,
    val username: String? = null,
    val accountName: String? = null,
    val rcId: String? = null,
    val email: String? = null,
    val emailVerified: Boolean? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: Int? = null,
    val otherGender: String? = null,
    val yearBirth: String? = null,
    val birthdate: String? = null,
    val postalCode: String? = null,
    val profilePictureUrl: String? = null,
)

/** The user's fields under the keys the system account stores them with; null fields are left out. */
fun toBundle(user: User): Bundle = Bundle().apply {
    user.rcId?.let { putString("rc_id", it) }
    user.email?.let { putString("email", it) }
    user.emailVerified?.let { putString("is_email_verified", it.toString()) }
    user.firstName?.let { putString("first_name", it) }
    user.lastName?.let { putString("last_name", it) }
    user.gender?.let { putString("gender", it.toString()) }
    user.otherGender?.let { putString("other_gender", it) }
    user.yearBirth?.let { putString("birth_year", it) }
    user.postalCode?.let { putString("postal_code", it) }
    user.profilePictureUrl?.let { putString("picture", it) }
}

fun User.toUserDTO(): UserDTO = UserDTO(
    id = id,
    email = email,
    firstName = firstName,
    lastName = lastName,
    gender = gender?.toString(),
    otherGender = otherGender,
    birthdate = birthdate,
    postalCode = postalCode,
)
