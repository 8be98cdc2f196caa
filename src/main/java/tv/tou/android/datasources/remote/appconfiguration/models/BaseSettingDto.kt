/*
 * Holds a settings payload for app configuration, decoded with kotlinx.serialization. Every
 * property is nullable and defaults to null, so a key that is missing from the input decodes as
 * null instead of failing.
 */
package tv.tou.android.datasources.remote.appconfiguration.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BaseSettingDto(
    val playerSeekInterval: String? = null,
    val scopes: String? = null,
    val endpointAuthorization: String? = null,
    val endpointLogout: String? = null,
    val endpointValidationMedia: String? = null,
    val endpointMetaMedia: String? = null,
    val endpointMediaTracker: String? = null,
    val endpointLoginRedirect: String? = null,
    val endpointUserInfo: String? = null,
    val endpointAccounts: String? = null,
    val loginClientIds: String? = null,
    val akamaiMediaAnalytics: String? = null,
    val drpAppId: String? = null,
    val termAndConditionUrl: String? = null,
    val webSiteUrl: String? = null,
    val trackNumber: String? = null,
    val trackNumberVideoDesc: String? = null,
    val trackNameVideoDesc: String? = null,
    @SerialName(value = "streamManagementActive")
    val isStreamManagementActivated: String? = null,
    val playbackStatusActive: String? = null,
    val subscriptionSupportUrl: String? = null,
    val mailingListId: String? = null,
    val mailingListIdPartner: String? = null,
    val isFirstMonthFree: String? = null,
    val endpointLogStash: String? = null,
    @SerialName(value = "floodlightUrl")
    val endpointFloodlightUrl: String? = null,
    val daiContentSourceId: String? = null,
    @SerialName(value = "deepLinkingRelativePathExclusion")
    val deepLinkingRelativePathExclusions: List<String>? = null,
    val faq: String? = null,
    val offerId: String? = null,
    val staticUrls: StaticUrlsDto? = null,
    val priceChangeDate: String? = null,
)
