/*
 * Serializable holder of optional login and sign-up policy names, each null when absent.
 */
package tv.tou.android.domain.appconfiguration.models.identitymanagement

import kotlinx.serialization.Serializable

@Serializable
data class DeviceAuthFlow(
    val loginPolicyName: String? = null,
    val signUpPolicyName: String? = null
)
