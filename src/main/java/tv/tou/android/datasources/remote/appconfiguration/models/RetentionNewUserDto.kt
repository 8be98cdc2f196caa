/*
 * Decodes start, cancel and end dates as raw strings that default to null; nothing here parses
 * them or checks their order.
 */
package tv.tou.android.datasources.remote.appconfiguration.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetentionNewUserDto(
    @SerialName("startDate") val startDate: String? = null,
    @SerialName("cancelDate") val cancelDate: String? = null,
    @SerialName("endDate") val endDate: String? = null,
)
