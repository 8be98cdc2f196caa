/*
 * Holds the app's remote configuration as one kotlinx-serializable value: service endpoints, login
 * client and scopes, mailing-list ids, legal and help URLs, and nested settings for mandatory
 * updates, subscriptions, mailing lists, identity management, streaming and feature flags.
 */
package tv.tou.android.domain.appconfiguration.models

import app.device.DateSerializer
import kotlinx.serialization.Serializable
import tv.tou.android.domain.appconfiguration.models.featureflag.FeatureFlagConfiguration
import tv.tou.android.domain.appconfiguration.models.identitymanagement.IdentityManagementSettings
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings
import tv.tou.android.domain.mailinglist.models.MailingListsSettings
import tv.tou.android.domain.video.model.StreamingConfiguration
import java.util.Date

/**
 * Under default Json settings, decoding fails if any property without a default is absent, even a
 * nullable one such as privacyUrl. Defaulted properties fall back instead: a missing
 * profilingTimeoutInSeconds becomes 30. updatedAtMs is the only var, so it can be set after
 * decoding. priceChangeDate is read and written through DateSerializer.
 */
@Serializable
data class ApiConfiguration(
    val version: ApiVersion,
    val scopes: String,
    val loginClientId: String,
    val endpointAccounts: String,
    val profilingTimeoutInSeconds: Long = 30,
    val endpointProfiling: String,
    val mailingListId: String,
    val mailingListIdPartner: String,
    val endpointMetrik: String,
    val endpointValidationMedia: String,
    val endpointMetaMedia: String,
    val endpointFloodlightUrl: String? = null,
    val endpointLogstash: String,
    val deepLinkingRelativePathExclusions: List<String>,
    val termsAndConditionsUrl: String,
    val faqUrl: String,
    val appMandatoryUpdateConfig: AppMandatoryUpdateConfig? = null,
    val subscriptionSettings: SubscriptionSettings? = null,
    val mailingListsSettings: List<MailingListsSettings?> = listOf(),
    val identityManagementSettings: IdentityManagementSettings,
    val privacyUrl: String?,
    val helpUrl: String?,
    val passwordUrl: String?,
    val membershipCenterUrl: String?,
    val subscriptionTermsUrl: String?,
    val personalDataUrl: String?,
    val accessibilityUrl: String?,
    val accessibilityCommentsUrl: String?,
    var updatedAtMs: Long? = null,
    @Serializable(with = DateSerializer::class)
    val priceChangeDate: Date? = null,
    val streaming: StreamingConfiguration? = null,
    val featureFlag: FeatureFlagConfiguration? = null
)
