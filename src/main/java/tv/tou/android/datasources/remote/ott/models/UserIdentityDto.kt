/*
 * Carries a user's optional identifiers for kotlinx serialization; any absent field decodes as
 * null.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class UserIdentityDto(
    val rcId: String? = null,
    val loginRadiusId: String? = null,
    val cbcPlusId: String? = null,
    val ppid: String? = null,
)
