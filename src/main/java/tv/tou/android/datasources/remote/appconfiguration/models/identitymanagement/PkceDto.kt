/*
 * Holds two optional policy names for kotlinx.serialization. Both default to null when their keys
 * are absent, and the sign-up name is read from the JSON key "signupPolicyName".
 */
package tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PkceDto(
    val loginPolicyName: String? = null,
    @SerialName("signupPolicyName")
    val signUpPolicyName: String? = null,
)
