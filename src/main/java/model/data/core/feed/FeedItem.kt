package model.data.core.feed

import model.data.core.content.ContentItem

/** One row of the other version's lists (a search result), over its content item. */
data class FeedItem(private val contentItem: ContentItem) {

    fun getContentItem(): ContentItem = contentItem
}
