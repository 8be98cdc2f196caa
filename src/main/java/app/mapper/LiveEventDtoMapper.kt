package app.mapper

import app.logging2.Logger
import app.mapper.util.findImageByType
import live.LiveEvent
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.LiveEventDto

/**
 * Maps a live event page's [LiveEventDto] to [LiveEvent]: its title and the event, read as a live lineup's item, the
 * page's logo, sponsors and background image, and its recommendations lineup.
 */
class LiveEventDtoMapper(
    loggerService: Logger,
    private val liveLineupItemDtoMapper: LiveLineupItemDtoMapper,
    private val imageDtoMapper: ImageDtoMapper = ImageDtoMapper(loggerService),
    private val sponsorsDtoMapper: SponsorsDtoMapper = SponsorsDtoMapper(loggerService, SponsorDtoMapper(loggerService)),
    private val lineupDtoMapper: HomeLineupDtoMapper = HomeLineupDtoMapper(loggerService, LineupItemDtoMapper(
        loggerService, BadgeMapper(loggerService), imageDtoMapper, NextItemMapper(loggerService))),
) : BaseMapper<LiveEventDto, LiveEvent>(loggerService) {

    override fun map(model: LiveEventDto): LiveEvent =
        LiveEvent(
            title = model.title,
            item = liveLineupItemDtoMapper.map(model.event),
            logo = model.images.findImageByType("logo")?.let { imageDtoMapper.map(it) },
            sponsors = model.sponsors?.let { sponsorsDtoMapper.map(it) },
            backgroundImage = model.images.findImageByType("background")?.let { imageDtoMapper.map(it) },
            recommendations = model.recommendations?.let { lineupDtoMapper.map(it) },
        )
}
