/*
 * Converts a paged lineup DTO into a LineupItemPage, turning each result into a CardItem through
 * mapLineupItem, which hands images, badges and next-schedule items to the injected mappers. The
 * page counters are copied unchanged. Results, title and url are passed through requireField with
 * a label for the field.
 */
package app.mapper

import app.feed.CardItem
import app.feed.ImageRatio
import app.feed.ItemType
import app.feed.ProgramType
import app.feed.Tier
import app.logging2.Logger
import lineup.LineupItemPage
import java.time.Instant
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.LineupItemDto
import tv.tou.android.datasources.remote.ott.models.LineupItemPagedDto

class LineupItemPagedMapper(
    loggerService: Logger,
    private val badgeDtoMapper: BadgeMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val nextItemDtoMapper: NextItemMapper
) : BaseMapper<LineupItemPagedDto, LineupItemPage>(loggerService) {

    /**
     * Images are looked up by ImageRatio values used as map keys, so an absent key or a null
     * images map leaves that image null. Type maps an empty string when the DTO has none.
     * contentType is null when no ProgramType value equals feedType. airDate uses Instant.parse,
     * which throws on text that is not ISO-8601.
     */
    private fun mapLineupItem(model: LineupItemDto) = CardItem(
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
        nextScheduleItem = model.nextScheduleItem?.let(nextItemDtoMapper::map)
    )

    @Suppress("TooGenericExceptionCaught")
    override fun map(model: LineupItemPagedDto): LineupItemPage? {
        // This runs before the try, so anything thrown by requireField or by any item mapping
        // leaves map as an exception instead of a null page.
        val items = requireField(model.results, "Lineup Item").map(::mapLineupItem)
        return try {
            LineupItemPage(
                totalRecords = model.totalRecords,
                pageNumber = model.pageNumber,
                totalPages = model.totalPages,
                pageSize = model.pageSize,
                items = items
            )
        } catch (t: Throwable) {
            return null
        }
    }
}
