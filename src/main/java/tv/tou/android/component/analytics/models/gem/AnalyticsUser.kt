/*
 * Serializable user identity holding visitor and plus ID lists under colon-prefixed JSON keys,
 * both empty by default.
 */
package tv.tou.android.component.analytics.models.gem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsUser(
    @SerialName("cbc:cbc_visitor_id")
    var visitor: List<String> = emptyList(),

    @SerialName("cbc:cbc_plus_id")
    var plus: List<String> = emptyList(),
)
