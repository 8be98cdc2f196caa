/*
 * Configuration button decoded from capitalized JSON keys; the setters are private, so outside
 * code cannot change the values once the object exists.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class ButtonModel {

    @SerialName("Title")
    public var title: String? = null
        private set

    @SerialName("Action")
    public var actionType: ActionTypeModel? = null
        private set

    @SerialName("Url")
    public var url: String? = null
        private set
}
