/*
 * Maps one show lineup, requiring a title and an items list. Items that ShowLineupItemMapper turns
 * into null are filtered out, so a list whose items all map to null yields an empty items list
 * rather than failing. Any throwable inside the try makes the whole lineup null, which callers
 * using mapNotNull then discard.
 */
package app.mapper

import app.feed.Tier
import app.logging2.Logger
import mapping.BaseMapper
import show.ShowLineup
import tv.tou.android.datasources.remote.ott.models.ShowLineupDto

class ShowLineupMapper(
    loggerService: Logger,
    private val showLineupItemDtoMapper: ShowLineupItemMapper
) : BaseMapper<ShowLineupDto, ShowLineup>(loggerService) {

    @Suppress("TooGenericExceptionCaught")
    override fun map(model: ShowLineupDto): ShowLineup? {
        return try {
            // Items that map to null are dropped rather than failing the lineup.
            val title = requireField(model.title, "title")
            ShowLineup(
                title = title,
                key = model.key,
                tier = Tier.fromName(model.tier),
                seasonNumber = model.seasonNumber,
                items = requireField(model.items?.mapNotNull(showLineupItemDtoMapper::map), "showLineupItems"),
                selectedTrailerUrl = model.selectedTrailerUrl,
                url = model.url
            )
        } catch (t: Throwable) {
            return null
        }
    }
}
