package search.model

import notify.MessageSink

/** What the search screen shows: the results of the last term, and where a chosen result is sent. */
data class SearchUiState(
    val items: List<SearchResultItem> = emptyList(),
    val searchNavigator: MessageSink? = null,
)
