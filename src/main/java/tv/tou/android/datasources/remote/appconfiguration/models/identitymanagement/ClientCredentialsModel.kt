/*
 * Decodes the "AppId" key and maps it to domain ClientCredentials.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement

import tv.tou.android.domain.appconfiguration.models.identitymanagement.ClientCredentials
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no default, input lacking "AppId" fails to decode.
 */
@Serializable
data class ClientCredentialsModel(
    @SerialName("AppId") val appId: String
) {
    fun toClientCredentials() = ClientCredentials(appId)
}
