/*
 * Holds a title, message, display mode, image and two buttons decoded with kotlinx.serialization;
 * every property defaults to null, so absent keys decode without error.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingDto(
    val title: String? = null,
    val image: ImageSettingDto? = null,
    val message: String? = null,
    val displayMode: String? = null,
    val primaryButton: ButtonDto? = null,
    val secondaryButton: ButtonDto? = null
)
