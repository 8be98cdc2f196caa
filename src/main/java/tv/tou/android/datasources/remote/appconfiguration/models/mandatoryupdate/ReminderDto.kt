/*
 * Describes a reminder read from app configuration, where any key missing from the JSON decodes to
 * null.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.Serializable

/**
 * JSON keys match the camelCase property names, since no SerialName is set.
 */
@Serializable
data class ReminderDto(
    val frequencyInDays: Int? = null,
    val title: String? = null,
    val image: ImageSettingDto? = null,
    val message: String? = null,
    val displayMode: String? = null,
    val primaryButton: ButtonDto? = null,
    val secondaryButton: ButtonDto? = null,
)
