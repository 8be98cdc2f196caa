/*
 * Describes one show as a serializable data class, covering its text, badge, images, sponsors,
 * content groups, filters, recommendations, messages and flags.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that omits any key still decodes,
 * and each reader must handle null.
 */
@Serializable
data class ShowDto(
    val title: String? = null,
    val originalTitle: String? = null,
    val description: String? = null,
    val badge: BadgeDto? = null,
    val images: Map<String, ImageDto>? = null,
    val sponsors: SponsorsDto? = null,
    val selectedUrl: String? = null,
    val requestedType: String? = null,
    val content: List<ShowContentGroupDto>? = null,
    val navigationFilters: List<NavigationFilterDto>? = null,
    val recommendations: LineupDto? = null,
    val mandatoryAdsForAllUsers: Boolean? = null,
    val externalSite: ExternalSiteDto? = null,
    val contentType: String? = null,
    val messages: List<MessageDto>? = null,
    val metadata: MetadataDto? = null,
    val paidMessage: PaidMessageDto? = null,
)
