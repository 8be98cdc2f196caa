package collection

import app.feed.Action
import app.feed.FeedItem
import app.feed.Image

/**
 * A collection or category page: its lineup, whether it shows the content label, and its header (title, description,
 * background image, logo), filters and whether it carries a banner ad.
 */
data class Collection2(
    val feedItem: FeedItem?,
    val label: Boolean? = null,
    val title: String? = null,
    val description: String? = null,
    val image: Image? = null,
    val logo: Image? = null,
    val filters: List<Action>? = null,
    val hasAds: Boolean? = null,
) {
    fun hasLabel(): Boolean? = label
}

fun withLabel(collection: Collection2, label: Boolean): Collection2 = collection.copy(label = label)
