package app.mapper

import app.logging2.Logger
import live.LiveEvent
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.LiveEventDto

/**
 * Maps a live event page's [LiveEventDto] to [LiveEvent]: its title and the event, read as a live lineup's item.
 */
class LiveEventDtoMapper(
    loggerService: Logger,
    private val liveLineupItemDtoMapper: LiveLineupItemDtoMapper,
) : BaseMapper<LiveEventDto, LiveEvent>(loggerService) {

    override fun map(model: LiveEventDto): LiveEvent =
        LiveEvent(title = model.title, item = liveLineupItemDtoMapper.map(model.event))
}
