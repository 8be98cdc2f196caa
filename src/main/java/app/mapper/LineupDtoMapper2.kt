/*
 * Maps a home lineup to a content feed item with a fixed 16:9 ratio, converting each lineup item
 * through LineupItemDtoMapper and the raw layout type through LayoutType.fromValue.
 */
package app.mapper

import app.feed.FeedItem
import app.feed.ImageRatio
import app.feed.LayoutType
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.LineupDto

class HomeLineupDtoMapper(
    loggerService: Logger,
    private val lineupItemDtoMapper: LineupItemDtoMapper,
) : BaseMapper<LineupDto, FeedItem>(loggerService) {
    override fun map(model: LineupDto): FeedItem.ContentItem {
        // Items are required and nothing here wraps the call in runCatching, so a failure from
        // requireValue or from an item mapping reaches the caller.
        val items = model.items.requireValue("Lineup Item").map(lineupItemDtoMapper::map)
        return FeedItem.ContentItem(
            model.title.orEmpty(),
            items = items,
            ratio = ImageRatio.SIXTEEN_BY_NINE,
            layoutType = LayoutType.fromValue(model.layoutType),
            key = model.key,
        )
    }
}
