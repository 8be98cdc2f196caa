package app.live.feed

import app.feed.Image
import app.feed.ProgramType
import app.live.model.LiveItem

/**
 * A lineup of live items, as app.mapper.LineupDtoMapper builds it; every item carries the
 * lineup's feedType.
 */
data class LiveLineup(
    val title: String,
    val key: String,
    val items: List<LiveItem>,
    val network: Image?,
    val feedType: ProgramType?,
)
