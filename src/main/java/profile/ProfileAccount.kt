/*
 * Immutable profile data in which only rcId and isEmailVerified are required, and every other
 * field may be null.
 */
package profile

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
