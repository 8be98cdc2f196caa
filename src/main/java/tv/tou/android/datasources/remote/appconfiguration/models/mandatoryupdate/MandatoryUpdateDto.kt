/*
 * Decodes a mandatory-update payload with kotlinx.serialization into nested sections plus version
 * numbers, version names, dates and a store URL, all kept unparsed.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key missing from the input decodes to null; the input
 * key osUpdateRequired fills ottUpdateRequired.
 */
@Serializable
data class MandatoryUpdateDto(
    val id: String? = null,
    val onboarding: OnboardingDto? = null,
    val reminder: ReminderDto? = null,
    val updateRequired: UpdateRequiredDto? = null,
    @SerialName("osUpdateRequired") val ottUpdateRequired: OttUpdateRequiredDto? = null,
    val targetOsVersion: Int? = null,
    val minimumTargetVersion: Int? = null,
    val minimumTargetVersionName: String? = null,
    val targetVersion: Int? = null,
    val targetVersionName: String? = null,
    val startDate: String? = null,
    val targetDate: String? = null,
    val storeUrl: String? = null
)
