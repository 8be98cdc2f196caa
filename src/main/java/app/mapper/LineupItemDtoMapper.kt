/*
 * Turns one backend lineup item into the feed's CardItem, passing badge, images and the next
 * scheduled item to their own mappers; absent optional parts become null, or empty text for
 * infoTitle and type.
 */
package app.mapper

import app.feed.CardItem
import app.feed.ImageRatio
import app.feed.ItemType
import app.feed.ProgramType
import app.feed.Tier
import app.logging2.Logger
import java.time.Instant
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.LineupItemDto

/**
 * One item of a lineup, read as LineupItemPagedMapper reads the items of a page: title and url are
 * required, each image is looked up by its ratio key.
 */
class LineupItemDtoMapper(
    loggerService: Logger,
    private val badgeDtoMapper: BadgeMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val nextItemDtoMapper: NextItemMapper,
) : BaseMapper<LineupItemDto, CardItem>(loggerService) {
    /**
     * Each image is looked up in the images map under its ratio's value and stays null when the
     * key is absent or ImageDtoMapper rejects it. contentType is the first ProgramType whose value
     * equals feedType, else null. The title feeds itemId, the key imageId, and infoTitle genre.
     * airDate goes through Instant.parse, which throws on text that is not an ISO-8601 instant.
     */
    override fun map(model: LineupItemDto): CardItem = CardItem(
        tier = Tier.fromName(model.tier),
        genre = model.infoTitle ?: "",
        cardImage = model.images?.get(ImageRatio.CARD.value)?.let(imageDtoMapper::map),
        backgroundImage = model.images?.get(ImageRatio.BACKGROUND.value)?.let(imageDtoMapper::map),
        logoImage = model.images?.get(ImageRatio.LOGO.value)?.let(imageDtoMapper::map),
        type = ItemType.from(model.type ?: ""),
        contentType = ProgramType.values().firstOrNull { it.value == model.feedType },
        id = model.formattedIdMedia,
        itemId = requireField(model.title, "Title"),
        imageId = model.key,
        synopsis = model.description,
        assetUrl = requireField(model.url, "Url"),
        badge = model.badge?.let(badgeDtoMapper::map),
        airDate = model.airDate?.let(Instant::parse),
        nextScheduleItem = model.nextScheduleItem?.let(nextItemDtoMapper::map),
    )
}
