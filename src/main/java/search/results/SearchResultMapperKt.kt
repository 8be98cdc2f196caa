/*
 * Converts a ContentItem into a SearchUiState by mapping each SearchItem to a SearchResultItem in
 * the same order, and passes the navigator through unchanged.
 */
package search.results

import app.search.ContentItem
import app.search.SearchItem
import notify.MessageSink
import search.model.SearchResultItem
import search.model.SearchUiState

fun ContentItem.toSearchResults(searchNavigator: MessageSink?): SearchUiState {
    return SearchUiState(items = this.items.map {
        it.toSearchResultItem()
    }, searchNavigator = searchNavigator)
}

/**
 * imageUrl is null when the item has no image; the item's url becomes the navigation target.
 */
private fun SearchItem.toSearchResultItem(): SearchResultItem {
    return SearchResultItem(
        title = this.title,
        imageUrl = this.image?.url,
        navigationTarget = this.url
    )
}
