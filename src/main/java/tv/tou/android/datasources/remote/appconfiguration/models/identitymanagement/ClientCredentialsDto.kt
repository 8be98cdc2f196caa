/*
 * Serializable app id holder; a missing field decodes to null.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement

import kotlinx.serialization.Serializable

@Serializable
data class ClientCredentialsDto(
    val appId: String? = null
)
