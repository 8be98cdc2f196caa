/*
 * Passes an add-favorite request for a program straight to the repository and returns its result
 * unchanged.
 */
package app.favorites.service

import result.Result
import app.favorites.data.FavoriteRepository

class AddFavoritesUseCase(
    private val favoriteRepository: FavoriteRepository,
) {
    suspend fun addFavorite(program: String): Result<Boolean> {
        return favoriteRepository.addFavorite(program)
    }
}
