/*
 * Decodes onboarding fields from capitalized JSON keys given by @SerialName; the private setters
 * leave deserialization as the only writer, so callers get read-only values.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OnboardingModel {
    /**
     * An absent Title key leaves the empty string, while every other field falls back to null.
     */
    @SerialName("Title")
    val title: String = ""

    @SerialName("Image")
    var image: ImageModel? = null
        private set

    @SerialName("Message")
    var message: String? = null
        private set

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
