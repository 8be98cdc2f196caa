/*
 * Maps an event guide page's EventGuideDto to EventGuide, handing each part (images, sponsors,
 * filters, calendar filters, lineups) to its own injected mapper and keeping only the entries
 * those mappers return as non-null. A missing title becomes empty text.
 */
package app.mapper

import app.logging2.Logger
import solsaro.EventGuide
import app.mapper.util.findImageByType
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.EventGuideDto

/**
 * Every part mapper must be supplied by the caller, as none has a default here; loggerService only
 * goes to BaseMapper.
 */
class EventGuideMapper(
    private val homeLineupDtoMapper: HomeLineupDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val actionDtoMapper: ActionDtoMapper,
    private val sponsorsDtoMapper: SponsorsDtoMapper,
    private val calendarFilterDtoMapper: CalendarFilterMapper,
    loggerService: Logger,
) : BaseMapper<EventGuideDto, EventGuide>(loggerService) {

    /**
     * Logo and background are found by image type name and are null when absent. A null filters
     * list becomes empty, but null calendarFilters stays null.
     */
    override fun map(
        model: EventGuideDto,
    ): EventGuide = EventGuide(
        title = model.title.orEmpty(),
        logo = model.images.findImageByType("Logo")?.let(imageDtoMapper::map),
        background = model.images.findImageByType("Background")?.let(imageDtoMapper::map),
        sponsors = model.sponsors?.let(sponsorsDtoMapper::map),
        filters = model.filters?.mapNotNull(actionDtoMapper::map).orEmpty(),
        calendarFilters = model.calendarFilters?.mapNotNull(calendarFilterDtoMapper::map),
        items = model.lineups?.mapNotNull(homeLineupDtoMapper::map).orEmpty(),
    )

    companion object
}
