/*
 * Assembles a Show from a ShowDto. Image keys are lowercased and the images picked by key, content
 * groups go through ShowContentGroupMapper with null groups dropped, and recommendations are
 * mapped only when they carry items. Other nested parts go through their dedicated mappers. title,
 * description, selectedUrl and content pass through requireField. The whole body sits in a try, so
 * any throwable there returns null.
 */
package app.mapper

import app.feed.ContentType
import app.feed.FeedItem
import app.feed.Image
import app.logging2.Logger
import mapping.BaseMapper
import show.Show
import tv.tou.android.datasources.remote.ott.models.ImageDto
import tv.tou.android.datasources.remote.ott.models.LineupDto
import tv.tou.android.datasources.remote.ott.models.ShowDto

class ShowMapper(
    loggerService: Logger,
    private val imageDtoMapper: ImageDtoMapper,
    private val badgeDtoMapper: BadgeMapper,
    private val sponsorsDtoMapper: SponsorsDtoMapper,
    private val navigationFiltersDtoMapper: NavigationFilterMapper,
    private val externalSiteDtoMapper: ExternalSiteMapper,
    private val messageDtoMapper: MessageMapper,
    private val showContentGroupDtoMapper: ShowContentGroupMapper,
    private val metadataDtoMapper: MetadataMapper,
    private val lineupDtoMapper: HomeLineupDtoMapper,
    private val paidMessageDtoMapper: PaidMessageMapper
) : BaseMapper<ShowDto, Show>(loggerService) {

    private fun mapImages(imagesDto: Map<String, ImageDto>?): Map<String, Image?>? =
        imagesDto?.mapKeys { it.key.lowercase() }?.mapValues { (_, value) -> imageDtoMapper.map(value) }

    /**
     * A null recommendations makes items null, so the isNullOrEmpty check also proves
     * recommendations non-null before the !! is reached. Null or empty items give additionalExtras
     * = null.
     */
    private fun mapRecommendations(recommendations: LineupDto?): FeedItem.ContentItem? =
        if (!recommendations?.items.isNullOrEmpty()) {
            lineupDtoMapper.map(recommendations!!)
        } else {
            null
        }

    companion object
    
    @Suppress("TooGenericExceptionCaught", "LongMethod")
    override fun map(model: ShowDto): Show? {
        return try {
            // Unlike LineupPagedLineupMapper, image mapping here is inside the try, so a failure
            // in it yields a null Show.
            val images = model.images?.let(::mapImages)
            val paidMessage = model.paidMessage?.let(paidMessageDtoMapper::map)
            // navigationFilters and messages stay null when their lists are absent, while empty
            // lists stay empty. mandatoryAdsGlobal defaults to false when the DTO omits it.
            Show(
                title = requireField(model.title, "title"),
                originalTitle = model.originalTitle,
                description = requireField(model.description, "description"),
                badge = model.badge?.let(badgeDtoMapper::map),
                posterOrBackground = images?.get("background"),
                networkLogo = images?.get("network"),
                appIcon = images?.get("logo"),
                sponsors = model.sponsors?.let(sponsorsDtoMapper::map),
                selectedUrl = requireField(model.selectedUrl, "selectedUrl"),
                requestedType = model.requestedType,
                content = requireField(
                    model.content?.mapNotNull(showContentGroupDtoMapper::map),
                    "content"
                ),
                navigationFilters = model.navigationFilters?.mapNotNull(navigationFiltersDtoMapper::map),
                additionalExtras = mapRecommendations(model.recommendations),
                externalSite = model.externalSite?.let(externalSiteDtoMapper::map),
                contentType = ContentType.fromName(model.contentType),
                messages = model.messages?.mapNotNull(messageDtoMapper::map),
                metadata = model.metadata?.let(metadataDtoMapper::map),
                mandatoryAdsGlobal = model.mandatoryAdsForAllUsers ?: false,
                paidMessage = paidMessage
            )
        } catch (t: Throwable) {
            return null
        }
    }
}
