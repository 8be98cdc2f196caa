package app.search

/** One page of search results. */
data class ContentItem(val items: List<SearchItem>)
