package app.mapper

import app.feed.NextItem
import app.logging2.Logger
import java.time.Instant
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.NextItemDto

/** The next scheduled item of a lineup item; its air date is an ISO instant. */
class NextItemMapper(loggerService: Logger) : BaseMapper<NextItemDto, NextItem>(loggerService) {
    override fun map(model: NextItemDto): NextItem =
        NextItem(title = model.title, startTime = Instant.parse(model.airDate))
}
