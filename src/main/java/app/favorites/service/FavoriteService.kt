package app.favorites.service

import result.Result
import favorites.FavoriteList

/**
 * isFavorite and toggleFavorite both take the program as a String, so isFavorite's answer can be
 * fed straight into toggleFavorite to flip the state.
 */
interface FavoriteService {
    /**
     * Checks if a specific program is marked as a favorite.
     *
     * @param program The program to check.
     * @return A [Result] wrapping `true` if the program is a favorite, or `false` otherwise.
     */
    suspend fun isFavorite(program: String): Result<Boolean>

    /**
     * Toggles the favorite status of a program.
     *
     * If the program is currently a favorite, it will be removed from favorites.
     * If it is not a favorite, it will be added.
     *
     * @param isFavorite `true` if the program is currently a favorite (it will be removed), `false` to add it.
     * @param program The program to toggle.
     * @return A [Result] indicating the success of the operation.
     */
    suspend fun toggleFavorite(isFavorite: Boolean, program: String): Result<Boolean>

    /**
     * Retrieves the complete list of favorite programs.
     *
     * @return A [Result] wrapping the [FavoriteList] if successful, or an error.
     */
    suspend fun getFavorites(): Result<FavoriteList>
}
