/*
 * Serializable holder for a title, image, message, display mode and primary and secondary buttons.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx decoding accepts input where any of these keys is
 * absent.
 */
@Serializable
data class OttUpdateRequiredDto(
    val title: String? = null,
    val image: ImageSettingDto? = null,
    val message: String? = null,
    val displayMode: String? = null,
    val primaryButton: ButtonDto? = null,
    val secondaryButton: ButtonDto? = null,
)
