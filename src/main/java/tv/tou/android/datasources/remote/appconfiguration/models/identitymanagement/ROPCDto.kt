/*
 * Serializable holder whose app id and policy name may be absent, each defaulting to null.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement

import kotlinx.serialization.Serializable

@Serializable
data class ROPCDto(
    val appId: String? = null,
    val policyName: String? = null,
)
