package live

import app.live.model.LiveItem

/**
 * A live event page: its title and the event itself (item, with its start and end times).
 */
data class LiveEvent(
    val title: String?,
    val item: LiveItem,
)
