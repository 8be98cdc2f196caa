package tv.tou.android.domain.profiling.account.models

import kotlinx.serialization.Serializable

/**
 * A model that keeps the account data of the logged-in user
 */
@Serializable
data class ProfileAccount(
    val rcId: String,
    val email: String?,
    val isEmailVerified: Boolean,
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
    val birthYear: Int?,
    val postalCode: String?,
    val avatar: String?
)
