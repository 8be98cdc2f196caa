package app.mapper

import app.logging2.Logger
import app.mapper.util.findImageByType
import home.HomeSection
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.SectionDto

/**
 * Maps a hub page's [SectionDto] to [HomeSection]: its lineups (the paged lineups, else the plain results), its logo,
 * sponsors and header calls to action.
 */
class SectionDtoMapper(
    loggerService: Logger,
    private val homeLineupDtoMapper: HomeLineupDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val sponsorsDtoMapper: SponsorsDtoMapper,
    private val actionItemDtoMapper: ActionItemDtoMapper,
) : BaseMapper<SectionDto, HomeSection>(loggerService) {

    override fun map(model: SectionDto): HomeSection {
        val lineups = model.lineups?.let { it.result ?: it.results } ?: model.results
        return HomeSection(
            title = model.title.orEmpty(),
            items = lineups?.mapNotNull(homeLineupDtoMapper::map).orEmpty(),
            logo = model.images.findImageByType("logo")?.let(imageDtoMapper::map),
            sponsors = model.sponsors?.let(sponsorsDtoMapper::map),
            actions = model.headerCallToActions?.mapNotNull(actionItemDtoMapper::map),
        )
    }
}
