/*
 * Maps a LiveDto into Live. freeTv and each stream go through the same lineup mapper, a null
 * stream list becomes empty, and every live feed goes through the feed mapper. There is no
 * try/catch, so exceptions from either mapper reach the caller.
 */
package app.mapper

import app.logging2.Logger
import live.Live
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.LiveDto

class LiveMapper(
    loggerService: Logger,
    private val liveLineupDtoMapper: LineupDtoMapper,
    private val liveFeedDtoMapper: LiveFeedDtoMapper
) : BaseMapper<LiveDto, Live>(loggerService) {

    override fun map(model: LiveDto): Live {
        val lineup = liveLineupDtoMapper.map(model.freeTv)

        return Live(
            freeTv = lineup,
            streams = model.streams?.map(liveLineupDtoMapper::map) ?: emptyList(),
            munichChannelUrls = model.liveFeeds.map(liveFeedDtoMapper::map)
        )
    }
}
