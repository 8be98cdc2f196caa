/*
 * Routes favorite queries and changes to the repository, either directly or through single-call
 * use cases, and tells listeners after each toggle. The toggle picks add or remove from the
 * caller's current-status flag rather than from a fresh lookup.
 */
package app.favorites.service

import result.Result
import app.favorites.data.FavoriteRepository
import favorites.FavoriteList

/**
 * Implementation of [FavoriteService] that coordinates favorite operations using use cases.
 */
class FavoriteServiceImpl(
    private val favoriteProgramStatusUseCase: FavoriteProgramStatusUseCase,
    private val addFavoritesUseCase: AddFavoritesUseCase,
    private val removeFavoritesUseCase: RemoveFavoritesUseCase,
    private val favoriteRepository: FavoriteRepository,

    private val favoriteEventNotifier: FavoriteEventNotifier,
) : FavoriteService {

    private suspend fun addFavorite(program: String): Result<Boolean> {
        return addFavoritesUseCase.addFavorite(program)
    }

    private suspend fun removeFavorite(program: String): Result<Boolean> {
        return removeFavoritesUseCase.removeFavorite(program)
    }

    override suspend fun isFavorite(program: String): Result<Boolean> {
        return favoriteProgramStatusUseCase.isFavorite(program)
    }

    override suspend fun toggleFavorite(isFavorite: Boolean, program: String): Result<Boolean> {
        // A false flag means the program is not yet a favorite, so it is added; a true flag
        // removes it.
        val result = if (!isFavorite) {
            addFavorite(program)
        } else {
            removeFavorite(program)
        }

        // Listeners are notified even when the add or remove result is a failure.
        favoriteEventNotifier.notifyListeners()
        return result
    }

    override suspend fun getFavorites(): Result<FavoriteList> {
        return favoriteRepository.getFavorites()
    }
}
