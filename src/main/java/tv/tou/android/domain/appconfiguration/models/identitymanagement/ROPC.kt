/*
 * Serializable configuration holding an app id and a policy name, which decodes to null when
 * omitted.
 */
package tv.tou.android.domain.appconfiguration.models.identitymanagement

import kotlinx.serialization.Serializable

@Serializable
data class ROPC(
    val appId: String,
    val policyName: String? = null
)
