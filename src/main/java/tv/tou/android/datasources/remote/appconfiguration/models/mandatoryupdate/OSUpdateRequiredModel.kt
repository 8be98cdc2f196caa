/*
 * Describes one screen of the mandatory-update configuration, decoded by kotlinx.serialization
 * from PascalCase keys.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All six properties are nullable and default to null, so a payload with only some of these keys
 * still decodes.
 */
@Serializable
class OSUpdateRequiredModel(
    @SerialName("Title")
    val title: String? = null,
    @SerialName("Image")
    val image: ImageModel? = null,
    @SerialName("Message")
    val message: String? = null,
    @SerialName("DisplayMode")
    val displayMode: DisplayMode? = null,
    @SerialName("PrimaryButton")
    val primaryButton: ButtonModel? = null,
    @SerialName("SecondaryButton")
    val secondaryButton: ButtonModel? = null
)
