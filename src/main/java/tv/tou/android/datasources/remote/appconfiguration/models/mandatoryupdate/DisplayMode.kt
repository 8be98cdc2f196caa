/*
 * Chooses between fullscreen and modal presentation, decoded from the exact strings "Fullscreen"
 * and "Modal".
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class DisplayMode {

    @SerialName("Fullscreen")
    FULLSCREEN,

    @SerialName("Modal")
    MODAL,
}
