/*
 * Maps a LiveFeedDto to a LiveFeed. A null label becomes empty, and value must be present before
 * it is converted with toInt.
 */
package app.mapper

import app.live.model.LiveFeed
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.LiveFeedDto

class LiveFeedDtoMapper(
    loggerService: Logger
) : BaseMapper<LiveFeedDto, LiveFeed>(loggerService) {

    override fun map(model: LiveFeedDto): LiveFeed {
        return LiveFeed(
            label = model.label ?: "",
            value = model.value.required("value").toInt()
        )
    }
}
