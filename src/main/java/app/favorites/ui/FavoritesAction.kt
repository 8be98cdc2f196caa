/*
 * Screen action that asks to remove the favorite at a list index.
 */
package app.favorites.ui

sealed class FavoritesAction {
    data class RemoveMyFavoriteAtIndex(
        val index: Int,
        val programUrl: String,
        val title: String,
    ) : FavoritesAction()
}
