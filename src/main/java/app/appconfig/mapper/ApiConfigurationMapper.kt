/*
 * Converts a remote SettingsDto into the domain ApiConfiguration, reading its baseSetting,
 * identityManagement and other sections and handing nested sections to the injected DtoMapper
 * instances. Endpoint and static URLs pass through withTrailingSlash before requireValue, so a
 * required URL has its slash added first and is then checked under a field label. Optional
 * sections become null or an empty list when absent. Any Throwable raised while building,
 * including one from a nested mapper, reaches a single catch that wraps it in Result.Failure.
 */
package app.appconfig.mapper

import result.Result
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import app.logging2.Logger
import mapping.BaseMapper
import mapping.DtoMapper
import tv.tou.android.datasources.remote.appconfiguration.models.FeatureFlagDto
import tv.tou.android.datasources.remote.appconfiguration.models.SettingsDto
import tv.tou.android.datasources.remote.appconfiguration.models.StreamingDto
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.IdentityManagementDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.MandatoryUpdateDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.toDate
import tv.tou.android.datasources.remote.inappbilling.models.SubscriptionSettingDto
import tv.tou.android.datasources.remote.ott.models.MailingListsSettingsDto
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration
import tv.tou.android.domain.appconfiguration.models.ApiVersion
import tv.tou.android.domain.appconfiguration.models.featureflag.FeatureFlagConfiguration
import tv.tou.android.domain.appconfiguration.models.identitymanagement.IdentityManagementSettings
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdate
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateConfig
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings
import tv.tou.android.domain.mailinglist.models.MailingListsSettings
import tv.tou.android.domain.video.model.StreamingConfiguration

/**
 * Each nested mapper runs only when its section is present, except the identity management mapper,
 * whose input is required.
 */
internal class ApiConfigurationMapper(
    loggerService: Logger,
    private val mandatoryUpdateDtoMapper: DtoMapper<MandatoryUpdateDto, AppMandatoryUpdate>,
    private val subscriptionSettingDtoMapper: DtoMapper<SubscriptionSettingDto, SubscriptionSettings>,
    private val mailingListsSettingsDtoMapper: DtoMapper<MailingListsSettingsDto, MailingListsSettings>,
    private val identityManagementDtoMapper: DtoMapper<IdentityManagementDto, IdentityManagementSettings>,
    private val streamingDtoMapper: DtoMapper<StreamingDto, StreamingConfiguration>,
    private val featureFlagDtoMapper: DtoMapper<FeatureFlagDto, FeatureFlagConfiguration>
) : BaseMapper<SettingsDto, ApiConfiguration>(loggerService) {

    /**
     * ISO_INSTANT formatter with an explicit UTC zone, passed to toDate when mapping
     * priceChangeDate.
     */
    private val dateTimeFormatter = DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC)

    /**
     * Returns this URL with a trailing slash added, unless it is null, blank or already ends with one.
     */
    private fun String?.withTrailingSlash(): String? {
        return when {
            // Blank strings come back as they are, not as null and without a slash. The
            // isNullOrBlank check also smart-casts the receiver, so endsWith only runs on a
            // non-null value.
            this.isNullOrBlank() ||
                endsWith("/") -> this
            else -> "$this/"
        }
    }

    /**
     * Kotlin evaluates the named arguments in the order written, so if a requireValue call throws,
     * the arguments after it are never evaluated.
     */
    @Suppress("TooGenericExceptionCaught", "LongMethod")
    override fun map(model: SettingsDto): ApiConfiguration {
        // identityManagement is required twice: the DTO is checked before
        // identityManagementDtoMapper runs, and the mapped result is checked again through the
        // requireValue extension. endpointProfiling also reads from that section rather than from
        // baseSetting.
        return try {
            // mailingListIdPartner falls back to "" and deepLinkingRelativePathExclusions to an
            // empty list, while endpointFloodlightUrl and the staticUrls links stay null when
            // absent. termsAndConditionsUrl prefers staticUrls.termsAndCondition, uses
            // termAndConditionUrl only when that is null, and adds the slash to whichever one
            // wins. A missing mandatoryUpdates gives a null config, but an empty list gives a
            // config with no updates. mapNotNull drops null results from the nested mappers.
            ApiConfiguration(
                version = ApiVersion("4.28.6.0"),
                scopes = requireValue(model.baseSetting?.scopes, "Scopes"),
                loginClientId = requireValue(model.baseSetting?.loginClientIds, "LoginClientId"),
                endpointAccounts = requireValue(model.baseSetting?.endpointAccounts, "EndpointAccounts"),
                endpointProfiling = requireValue(model.identityManagement?.profilingServiceBaseUrl.withTrailingSlash(), "EndpointProfiling"),
                endpointValidationMedia = requireValue(model.baseSetting?.endpointValidationMedia.withTrailingSlash(), "EndpointValidationMedia"),
                endpointMetaMedia = requireValue(model.baseSetting?.endpointMetaMedia.withTrailingSlash(), "EndpointMetaMedia"),
                endpointLogstash = requireValue(model.baseSetting?.endpointLogStash.withTrailingSlash(), "EndpointLogstash"),
                mailingListId = requireValue(model.baseSetting?.mailingListId, "MailingListToutvGuideId"),
                mailingListIdPartner = model.baseSetting?.mailingListIdPartner ?: "",
                endpointMetrik = requireValue(METRIK_PROD_SERVICES.withTrailingSlash(), "EndpointMetrik"),
                endpointFloodlightUrl = model.baseSetting?.endpointFloodlightUrl.withTrailingSlash(),
                deepLinkingRelativePathExclusions = model.baseSetting?.deepLinkingRelativePathExclusions ?: listOf(),
                termsAndConditionsUrl = requireValue(
                    (model.baseSetting?.staticUrls?.termsAndCondition
                        ?: model.baseSetting?.termAndConditionUrl).withTrailingSlash(),
                    "TermsAndConditionsUrl"
                ),
                faqUrl = requireValue(model.baseSetting?.faq.withTrailingSlash(), "FaqUrl"),
                appMandatoryUpdateConfig = model.mandatoryUpdates?.let { mandatoryUpdates ->
                    AppMandatoryUpdateConfig(
                        appMandatoryUpdates = mandatoryUpdates.mapNotNull { update ->
                            mandatoryUpdateDtoMapper.map(update)
                        }
                    )
                },
                subscriptionSettings = model.subscription?.let {
                    // Runs only when subscription is present; otherwise subscriptionSettings is
                    // null.
                    subscriptionSettingDtoMapper.map(it)
                },
                mailingListsSettings = model.mailingLists?.mapNotNull { list ->
                    mailingListsSettingsDtoMapper.map(list)
                } ?: listOf(),
                identityManagementSettings = identityManagementDtoMapper.map(
                    requireValue(model.identityManagement, "IdentityManagementSettings")
                ).requireValue("IdentityManagementSettings"),
                privacyUrl = model.baseSetting?.staticUrls?.privacy.withTrailingSlash(),
                helpUrl = model.baseSetting?.staticUrls?.help.withTrailingSlash(),
                passwordUrl = model.baseSetting?.staticUrls?.password.withTrailingSlash(),
                membershipCenterUrl = model.baseSetting?.staticUrls?.membershipCenter.withTrailingSlash(),
                subscriptionTermsUrl = model.baseSetting?.staticUrls?.subscriptionTerms.withTrailingSlash(),
                personalDataUrl = model.baseSetting?.staticUrls?.personalData.withTrailingSlash(),
                accessibilityUrl = model.baseSetting?.staticUrls?.accessibility.withTrailingSlash(),
                accessibilityCommentsUrl = model.baseSetting?.staticUrls?.accessibilityComments.withTrailingSlash(),
                priceChangeDate = runCatching {
                    // runCatching turns any exception from toDate into null, so a malformed
                    // priceChangeDate does not fail the whole configuration. A missing baseSetting
                    // or date also gives null.
                    model.baseSetting?.priceChangeDate?.toDate(dateTimeFormatter)
                }.getOrNull(),
                streaming = model.streaming?.let { streamingDtoMapper.map(it) },
                featureFlag = model.featureFlag?.let { featureFlagDtoMapper.map(it) }
            )
        } catch (e: Throwable) {
            // Failures from requireValue, the nested mappers or the constructor all arrive here as
            // a Throwable.
            Result.Failure(e).getOrThrow()
        }
    }

    /**
     * METRIK_PROD_SERVICES is used instead of any model value, so endpointMetrik is the same for
     * every input. It has no trailing slash, so withTrailingSlash appends one.
     */
    private companion object {

        /**
         * Base URL of the Metrik service.
         */
        const val METRIK_PROD_SERVICES = "https://pp-services.example/metrik/omniture/v1"
    }
}
