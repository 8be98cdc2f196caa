package app.search

import app.feed.Image

/**
 * Represents a search result item.
 */
data class SearchItem(
    val title: String,
    val image: Image? = null,
    val url: String
)
