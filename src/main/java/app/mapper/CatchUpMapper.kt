package app.mapper

import app.logging2.Logger
import catchup.CatchUp
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.CatchUpDto

/**
 * Maps the catch-up page's [CatchUpDto] to [CatchUp]: its lineups, in order; absent lineups give none.
 */
class CatchUpMapper(
    private val homeLineupDtoMapper: HomeLineupDtoMapper,
    loggerService: Logger,
) : BaseMapper<CatchUpDto, CatchUp>(loggerService) {

    override fun map(model: CatchUpDto): CatchUp =
        CatchUp(lineups = model.lineups?.mapNotNull(homeLineupDtoMapper::map).orEmpty())
}
