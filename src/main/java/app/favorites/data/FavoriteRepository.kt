package app.favorites.data

import favorites.FavoriteList
import result.Result

/** Reads and changes the viewer's favourite programs, each named by its program url. */
interface FavoriteRepository {
    suspend fun isFavorite(program: String): Result<Boolean>

    suspend fun addFavorite(program: String): Result<Boolean>

    suspend fun removeFavorite(program: String): Result<Boolean>

    suspend fun getFavorites(): Result<FavoriteList>
}
