/*
 * Turns one show lineup item DTO into a ShowLineupItem in a single constructor call, handing the
 * badge, card image, metadata, messages and external site to the injected mappers. Optional fields
 * pass through as they are or take defaults: an empty call-to-action title, and false for the
 * caption and described-video flags. Messages that their mapper returns as null are left out of
 * the list.
 */
package app.mapper

import app.feed.ImageRatio
import app.feed.MediaType2
import app.feed.Tier
import app.logging2.Logger
import mapping.BaseMapper
import show.Chaining
import show.ShowLineupItem
import tv.tou.android.datasources.remote.ott.models.ShowLineupItemDto

/**
 * One video of a show lineup (episode, live-to-VOD or trailer). Title, url and a known media type
 * are required: an item missing one maps to null and ShowLineupMapper drops it.
 */
class ShowLineupItemMapper(
    loggerService: Logger,
    private val imageDtoMapper: ImageDtoMapper,
    private val badgeDtoMapper: BadgeMapper,
    private val metadataDtoMapper: MetadataMapper,
    private val messageDtoMapper: MessageMapper,
    private val externalSiteDtoMapper: ExternalSiteMapper
) : BaseMapper<ShowLineupItemDto, ShowLineupItem>(loggerService) {

    /**
     * Catching Throwable rather than one type means that a failure anywhere becomes a null item
     * instead of escaping map. That covers a nested mapper, Tier.fromName and any of the three
     * required-field checks.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun map(model: ShowLineupItemDto): ShowLineupItem? {
        // The card image is looked up by the exact key ImageRatio.CARD.value, which is not
        // case-blind like findImageByType. The mediaType, by contrast, is matched to MediaType2
        // names ignoring case, so a null or unmatched value fails its required check.
        return try {
            // The DTO carries no key.
            ShowLineupItem(
                key = null,
                title = requireField(model.title, "title"),
                infoTitle = model.infoTitle,
                badge = model.badge?.let(badgeDtoMapper::map),
                callToActionTitle = model.callToActionTitle ?: "",
                description = model.description,
                imageCard = model.images?.get(ImageRatio.CARD.value)?.let(imageDtoMapper::map),
                url = requireField(model.url, "url"),
                episodeNumber = model.episodeNumber,
                mediaId = model.idMedia,
                tier = Tier.fromName(model.tier),
                links = model.links?.let { Chaining(it.next, it.previous, it.action) },
                completionTime = model.completionTime,
                metadata = model.metadata?.let(metadataDtoMapper::map),
                messages = model.messages?.mapNotNull(messageDtoMapper::map),
                mediaType = requireField(
                    MediaType2.values().firstOrNull { it.name.equals(model.mediaType, ignoreCase = true) },
                    "mediaType"
                ),
                externalSite = model.externalSite?.let(externalSiteDtoMapper::map),
                closedCaptionAvailable = model.closedCaptionAvailable ?: false,
                videoDescriptionAvailable = model.videoDescriptionAvailable ?: false
            )
        } catch (t: Throwable) {
            return null
        }
    }
}
