package content

import app.lineup.CardItem

/** Where a lineup page's content stands: still loading (or reloading), or loaded with its [Success.items]. */
sealed interface ContentState {
    data object Loading : ContentState

    data class Success(val items: List<CardItem>) : ContentState
}
