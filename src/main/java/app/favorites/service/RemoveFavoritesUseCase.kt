/*
 * Passes a remove-favorite request for a program straight to the repository and returns its result
 * unchanged.
 */
package app.favorites.service

import result.Result
import app.favorites.data.FavoriteRepository

class RemoveFavoritesUseCase(
    private val favoriteRepository: FavoriteRepository,
) {
    suspend fun removeFavorite(program: String): Result<Boolean> {
        return favoriteRepository.removeFavorite(program)
    }
}
