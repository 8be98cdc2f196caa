/*
 * Button actions decoded from configuration JSON, each constant matching the exact case-sensitive
 * name in its SerialName.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ActionTypeModel {

    @SerialName("Update")
    UPDATE,

    @SerialName("Dismiss")
    DISMISS,

    @SerialName("OpenUrl")
    OPEN_URL,
}
