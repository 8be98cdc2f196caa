/*
 * Update-required payload read from JSON keys with capitalized names set by SerialName; each
 * property defaults to null when its key is absent, and private setters leave other code read-only
 * access.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdateRequiredModel {

    @SerialName(value = "Title")
    var title: String? = null
        private set

    @SerialName(value = "Image")
    var image: ImageModel? = null
        private set

    @SerialName(value = "Message")
    var message: String? = null
        private set

    /**
     * Decodes straight into the DisplayMode enum, which toAppDisplayMode then maps to
     * AppDisplayMode.
     */
    @SerialName(value = "DisplayMode")
    var displayMode: DisplayMode? = null
        private set

    /**
     * Either button can be absent; toAppButton turns a null ButtonModel into a null AppButton.
     */
    @SerialName(value = "PrimaryButton")
    var primaryButton: ButtonModel? = null
        private set

    @SerialName(value = "SecondaryButton")
    var secondaryButton: ButtonModel? = null
        private set

}
