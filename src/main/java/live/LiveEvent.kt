package live

import app.feed.FeedItem
import app.feed.Image
import app.feed.Sponsors
import app.live.model.LiveItem

/**
 * A live event page: its title and the event itself (item, with its start time), the page's logo,
 * sponsors and background image, and the recommendations lineup under it.
 */
data class LiveEvent(
    val title: String?,
    val item: LiveItem,
    val logo: Image? = null,
    val sponsors: Sponsors? = null,
    val backgroundImage: Image? = null,
    val recommendations: FeedItem.ContentItem? = null,
)
