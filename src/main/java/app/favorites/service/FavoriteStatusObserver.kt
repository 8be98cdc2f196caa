/*
 * Contract for watching a card item's favorite state and releasing that watch.
 */
package app.favorites.service

import app.feed.CardItem

interface FavoriteStatusObserver {
    fun observeFavorite(
        item: CardItem,
        callback: (Boolean) -> Unit,
    )

    fun release()
}
