/*
 * Maps a lineup of lineup items to a carousel feed item, with the title and URL defaulting to
 * empty strings and the image ratio fixed at 16:9.
 */
package app.mapper

import app.feed.FeedItem
import app.feed.ImageRatio
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.LineupItemDtoIEnumerableLineupDto

class LineupSectionMapper(
    loggerService: Logger,
    private val lineupItemDtoMapper: LineupItemDtoMapper,
) : BaseMapper<LineupItemDtoIEnumerableLineupDto, FeedItem>(loggerService) {
    /**
     * Each item goes through LineupItemDtoMapper after requireValue; no exception is caught here,
     * so a missing item list stops the whole carousel.
     */
    override fun map(model: LineupItemDtoIEnumerableLineupDto): FeedItem.CarouselItem {
        return FeedItem.CarouselItem(
            title = model.title.orEmpty(),
            key = model.key,
            url = model.url.orEmpty(),
            items = model.items.requireValue("Lineup Item").map(lineupItemDtoMapper::map),
            ratio = ImageRatio.SIXTEEN_BY_NINE
        )
    }

}
