/*
 * Holds optional login and sign-up policy names for device authentication; JSON key
 * signupPolicyName fills signUpPolicyName, and absent keys give null.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceAuthFlowDto(
    val loginPolicyName: String? = null,
    @SerialName("signupPolicyName") val signUpPolicyName: String? = null,
)
