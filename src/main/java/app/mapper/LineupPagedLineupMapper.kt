/*
 * Builds a CollectionContentItem from a lineup DTO. Image keys are lowercased and each value is
 * mapped, then the images are picked out by the keys background, network, logo and card. Nested
 * paged items go through LineupItemPagedMapper, and the other nested parts go through their own
 * mappers. A missing cardImageType makes map return null. A throwable from the constructor or from
 * any mapper called inside the try also gives null.
 */
package app.mapper

import app.feed.Image
import app.logging2.Logger
import lineup.CollectionContentItem
import mapping.BaseMapper
import validation.Validator
import tv.tou.android.datasources.remote.ott.models.ImageDto
import tv.tou.android.datasources.remote.ott.models.LineupItemPagedLineupDto

class LineupPagedLineupMapper(
    loggerService: Logger,
    private val lineupPagedDtoMapper: LineupItemPagedMapper,
    private val sponsorsDtoMapper: SponsorsDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val backgroundDtoMapper: BackgroundMapper,
    private val callToActionDtoMapper: CallToActionMapper
) : BaseMapper<LineupItemPagedLineupDto, CollectionContentItem>(loggerService) {

    /**
     * Lowercasing lets "Background" and "BACKGROUND" both reach the "background" lookup. If two
     * keys differ only by case, mapKeys keeps the later entry.
     */
    private fun mapImages(imagesDto: Map<String, ImageDto>?): Map<String, Image?>? =
        imagesDto?.mapKeys { it.key.lowercase() }?.mapValues { (_, value) -> imageDtoMapper.map(value) }

    @Suppress("TooGenericExceptionCaught")
    override fun map(model: LineupItemPagedLineupDto): CollectionContentItem? {
        // Image mapping runs outside the try, so an exception from imageDtoMapper propagates to
        // the caller rather than producing null.
        val images = model.images?.let(::mapImages)
        return try {
            CollectionContentItem(
                title = model.title,
                imageId = model.key,
                sponsors = model.sponsors?.let(sponsorsDtoMapper::map),
                posterOrBackground = images?.get("background"),
                networkLogo = images?.get("network"),
                appIcon = images?.get("logo"),
                groupImage = images?.get("card"),
                background = model.background?.let(backgroundDtoMapper::map),
                callToAction = model.callToActions?.let(callToActionDtoMapper::map),
                // The value is always reported to the validator; a missing one drops the whole item
                cardImageType = (model.cardImageType ?: model.cardImageType).also {
                    // The `?: return null` after this call leaves map itself, so no partial
                    // CollectionContentItem is ever built.
                    Validator.checkRequired(
                        logger,
                        LineupPagedLineupMapper::class.java.simpleName,
                        it,
                        "cardImageType"
                    )
                } ?: return null,
                groupedItem = model.items?.let(lineupPagedDtoMapper::map)
            )
        } catch (t: Throwable) {
            return null
        }
    }
}
