/*
 * Holds one decoded settings record that groups device and platform strings with nested settings
 * objects and lists, each declared as a separate serializable type and filled in by
 * kotlinx.serialization when the record is decoded.
 */
package tv.tou.android.datasources.remote.appconfiguration.models

import kotlinx.serialization.Serializable
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.IdentityManagementDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.MandatoryUpdateDto
import tv.tou.android.datasources.remote.inappbilling.models.SubscriptionSettingDto
import tv.tou.android.datasources.remote.ott.models.MailingListsSettingsDto

/**
 * Every property defaults to null, so a source that leaves out any key still decodes, leaving that
 * property null.
 */
@Serializable
data class SettingsDto(
    val device: String? = null,
    val platform: String? = null,
    val baseSetting: BaseSettingDto? = null,
    val abTesting: List<AbTestingDto>? = null,
    val mandatoryUpdates: List<MandatoryUpdateDto>? = null,
    val retentionNewUser: RetentionNewUserDto? = null,
    val identityManagement: IdentityManagementDto? = null,
    val subscription: SubscriptionSettingDto? = null,
    val mailingLists: List<MailingListsSettingsDto>? = null,
    val streaming: StreamingDto? = null,
    val featureFlag: FeatureFlagDto? = null
)
