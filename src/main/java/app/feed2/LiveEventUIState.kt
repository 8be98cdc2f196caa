/*
 * Row states for the live event screen, emitted by buildLiveEventStates as header, current event,
 * then recommendations.
 */
package app.feed2

import app.feed.FeedItem
import app.feed.Image
import app.feed.KeyedItem
import app.pageheader.PageHeaderUiState

sealed class LiveEventUIState : KeyedItem {
    data class HeaderUIState(val header: PageHeaderUiState) : LiveEventUIState()
    data class CurrentLiveEventUIState(
        val backgroundImage: Image?,
        val currentEvent: CurrentEventUIState,
        val playUIState: AuthState
    ) : LiveEventUIState() {
        /**
         * True when either the event title or the play description is non-null.
         */
        val hasCurrentContent: Boolean
            get() = currentEvent.title != null || playUIState.description != null
    }

    data class RecommendationsUIState(val recommendations: FeedItem.ContentItem?) : LiveEventUIState()
}
