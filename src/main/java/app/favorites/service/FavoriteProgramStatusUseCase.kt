/*
 * Passes a favorite-status query for a program straight to the repository and returns its result
 * unchanged.
 */
package app.favorites.service

import result.Result
import app.favorites.data.FavoriteRepository

class FavoriteProgramStatusUseCase(
    private val favoriteRepository: FavoriteRepository,
) {
    suspend fun isFavorite(program: String): Result<Boolean> {
        return favoriteRepository.isFavorite(program)
    }
}
