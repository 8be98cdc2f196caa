/*
 * Holds a profile account read through kotlinx.serialization; every field has a default, so
 * missing keys give null, or false for isEmailVerified.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileAccountDto(
    val rcId: String? = null,
    val email: String? = null,
    val isEmailVerified: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: String? = null,
    val birthYear: Int? = null,
    val postalCode: String? = null,
    val avatar: String? = null
)
