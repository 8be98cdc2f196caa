package collection

import app.feed.FeedItem

/**
 * A collection or category page: its lineup and whether it shows the content label.
 */
data class Collection2(
    val feedItem: FeedItem?,
    val label: Boolean? = null,
) {
    fun hasLabel(): Boolean? = label
}

fun withLabel(collection: Collection2, label: Boolean): Collection2 = collection.copy(label = label)
