package app.mapper

import app.feed.FeedItem
import app.logging2.Logger
import home.MediaPlaybackLineup
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto

/**
 * Maps the viewer's lineup of media to continue (my lineup) to the home page's personalized lineup; its cards are read
 * as my views reads them (LineupV2Mapper).
 */
class MediaPlaybackLineupMapper(
    loggerService: Logger,
    private val lineupV2Mapper: LineupV2Mapper,
) : BaseMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, MediaPlaybackLineup>(loggerService) {

    override fun map(model: LineupV2Dto<MediaPlaybackLineupItemDto>): MediaPlaybackLineup {
        val layout = lineupV2Mapper.map(model)
        return MediaPlaybackLineup(
            FeedItem.PersonalizedLineupItem(title = model.title.orEmpty(), key = model.key, items = layout.items, ratio = layout.cardRatio),
        )
    }
}
