package live

import app.live.feed.LiveLineup
import app.live.model.LiveFeed

/**
 * The live page: the free channel lineup, the other stream lineups and the regional feeds, as
 * app.mapper.LiveMapper builds it.
 */
data class Live(
    val freeTv: LiveLineup,
    val streams: List<LiveLineup>,
    val munichChannelUrls: List<LiveFeed>,
)
