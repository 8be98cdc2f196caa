package categoryui

import adsize.AdSize
import app.feed.FeedItem

/**
 * What a category or collection page shows: its header, its lineup, and the banner slot when the page carries ads
 * for this viewer (null otherwise).
 */
data class CategoryContent(
    val header: CategoryHeader,
    val lineup: FeedItem.CarouselItem?,
    val banner: AdSize?,
)
