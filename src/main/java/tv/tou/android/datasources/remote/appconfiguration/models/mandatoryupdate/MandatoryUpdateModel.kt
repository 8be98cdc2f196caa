/*
 * Holds a mandatory-update configuration that kotlinx.serialization decodes from PascalCase keys,
 * each mapped to a camelCase property by its SerialName. It groups nested screen models with
 * integer version and OS thresholds, display names, and start and target dates and a store URL
 * that stay raw strings, since nothing here parses them.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that lacks any key still decodes: id falls back to an
 * empty string and all the others to null.
 */
@Serializable
class MandatoryUpdateModel(
    @SerialName("Id")
    val id: String = "",
    @SerialName("Onboarding")
    val onboarding: OnboardingModel? = null,
    @SerialName("Reminder")
    val reminder: ReminderModel? = null,
    @SerialName("UpdateRequired")
    val updateRequired: UpdateRequiredModel? = null,
    @SerialName("OSUpdateRequired")
    val osUpdateRequired: OSUpdateRequiredModel? = null,
    @SerialName("TargetOsVersion")
    val targetOsVersion: Int? = null,
    @SerialName("MinimumTargetVersion")
    val minimumTargetVersion: Int? = null,
    @SerialName("MinimumTargetVersionName")
    val minimumTargetVersionName: String? = null,
    @SerialName("TargetVersion")
    val targetVersion: Int? = null,
    @SerialName("TargetVersionName")
    val targetVersionName: String? = null,
    @SerialName("StartDate")
    val startDate: String? = null,
    @SerialName("TargetDate")
    val targetDate: String? = null,
    @SerialName("StoreUrl")
    val storeUrl: String? = null
)
