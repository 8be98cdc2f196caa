/*
 * Serializable holder for the single appId nested inside IdentityManagementSettings as
 * clientCredentials.
 */
package tv.tou.android.domain.appconfiguration.models.identitymanagement

import kotlinx.serialization.Serializable

@Serializable
data class ClientCredentials(
    val appId: String,
)
