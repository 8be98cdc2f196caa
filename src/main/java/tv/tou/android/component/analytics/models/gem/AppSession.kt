/*
 * Serializable session record of a Long timestamp and a string id; neither field has a default.
 */
package tv.tou.android.component.analytics.models.gem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppSession(
    @SerialName("ts")
    val ts: Long,

    @SerialName("id")
    val id: String,
)
