package search.model

/** One search result as the screen draws it; navigationTarget is the address it opens. */
data class SearchResultItem(
    val title: String,
    val imageUrl: String?,
    val navigationTarget: String,
)
