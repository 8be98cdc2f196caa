/*
 * Maps a show content group. title defaults to an empty string, and seasonTitle falls back to
 * title and then to empty: with title "A" and seasonTitle null, seasonTitle becomes "A". Lineups
 * that map to null are dropped by mapNotNull. A null showLineups list reaches requireField as
 * null, and any throwable inside the try returns null.
 */
package app.mapper

import app.logging2.Logger
import mapping.BaseMapper
import mapping.DtoMapper
import show.ShowContentGroup
import show.ShowLineup
import tv.tou.android.datasources.remote.ott.models.ShowContentGroupDto
import tv.tou.android.datasources.remote.ott.models.ShowLineupDto

class ShowContentGroupMapper(
    loggerService: Logger,
    private val showLineupDtoMapper: DtoMapper<ShowLineupDto, ShowLineup>
) : BaseMapper<ShowContentGroupDto, ShowContentGroup>(loggerService) {

    @Suppress("TooGenericExceptionCaught")
    override fun map(model: ShowContentGroupDto): ShowContentGroup? {
        try {
            return ShowContentGroup(
                title = model.title ?: "",
                seasonTitle = model.seasonTitle ?: model.title ?: "",
                showLineups = requireField(model.showLineups?.mapNotNull(showLineupDtoMapper::map), "showLineups")
            )
        } catch (t: Throwable) {
            return null
        }
    }
}
