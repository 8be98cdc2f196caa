/*
 * Button read from configuration JSON with every field optional and defaulting to null, keeping
 * the action as a raw string.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ButtonDto(
    val title: String? = null,
    @SerialName("action")
    val actionType: String? = null,
    val url: String? = null,
)
