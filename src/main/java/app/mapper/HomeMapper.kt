/*
 * Builds a home section from a home response by choosing whichever lineup container and
 * result-list field is filled, logging both, and mapping each lineup through HomeLineupDtoMapper
 * into feed items.
 */
package app.mapper

import app.feed.FeedItem
import app.logging2.Logger
import home.HomeSection
import mapperutils.logInput
import mapping.DtoMapper
import tv.tou.android.datasources.remote.ott.models.HomeDto

/**
 * Maps [HomeDto] to [HomeSection].
 */
class HomeMapper(
    private val homeLineupDtoMapper: HomeLineupDtoMapper,
    private val loggerService: Logger,
) : DtoMapper<HomeDto, HomeSection> {

    override fun map(model: HomeDto): HomeSection {
        // lineups takes precedence; pagedLineups is read only when lineups is null.
        val pagedLineups = model.lineups ?: model.pagedLineups
        loggerService.logInput(logTag, pagedLineups, "lineups")

        // result is preferred over results, and results are logged only when some lineup container
        // exists.
        val results = pagedLineups?.result ?: pagedLineups?.results
        if (pagedLineups != null) {
            loggerService.logInput(logTag, results, "results")
        }

        // No result list gives an empty item list; an exception thrown by the lineup mapper is not
        // caught here and leaves this method.
        val items: List<FeedItem> =
            results?.mapNotNull(homeLineupDtoMapper::map) ?: emptyList()

        return HomeSection(
            title = model.title.orEmpty(),
            items = items,
        )
    }

    companion object {
        private val logTag = HomeMapper::class.java.simpleName
    }
}
