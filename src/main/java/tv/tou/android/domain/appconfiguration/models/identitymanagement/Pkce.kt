/*
 * Serializable pair of policy names for login and sign-up; each is null when its key is absent.
 */
package tv.tou.android.domain.appconfiguration.models.identitymanagement

import kotlinx.serialization.Serializable

@Serializable
data class Pkce(
    val loginPolicyName: String? = null,
    val signUpPolicyName: String? = null
)
