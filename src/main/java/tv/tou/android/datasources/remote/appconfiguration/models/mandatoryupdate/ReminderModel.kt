/*
 * Holds the same reminder settings decoded from PascalCase JSON keys, with each property null when
 * its key is absent.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ReminderModel {
    /**
     * Private setters leave every property read-only outside this class.
     */
    @SerialName("FrequencyInDays")
    var frequencyInDays: Int? = null
        private set

    @SerialName("Title")
    var title: String? = null
        private set

    @SerialName("Image")
    var image: ImageModel? = null
        private set

    @SerialName("Message")
    var message: String? = null
        private set

    /**
     * Unlike ReminderDto, display mode decodes into the DisplayMode type rather than a raw string.
     */
    @SerialName("DisplayMode")
    var displayMode: DisplayMode? = null
        private set

    @SerialName("PrimaryButton")
    var primaryButton: ButtonModel? = null
        private set

    @SerialName("SecondaryButton")
    var secondaryButton: ButtonModel? = null
        private set
}
