/*
 * Serializable model carrying a required app id, which it maps into the domain ROPC.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.tou.android.domain.appconfiguration.models.identitymanagement.ROPC

@Serializable
data class ROPCModel(
    @SerialName("AppId")
    val appId: String,
) {

    fun toROPC(): ROPC {
        return ROPC(appId = appId)
    }
}
