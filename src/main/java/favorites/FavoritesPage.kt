package favorites

import app.feed.CardItem

/**
 * The user's favourites page: its lineup name and the favourite programs as cards.
 */
data class FavoritesPage(
    val lineupName: String,
    val items: List<CardItem>,
)
