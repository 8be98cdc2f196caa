/*
 * Forwards each favourites call unchanged to the OTT remote service, one remote method per
 * repository method, with no caching or mapping. Any failure is the remote's own Result, passed
 * back as it is.
 */
package app.favorites.data

import api.OttRemoteService
import favorites.FavoriteList
import result.Result

/** The viewer's favourites as the OTT backend keeps them (profiling favorites calls of [OttRemoteService]). */
class FavoriteRepositoryImpl(
    private val ottRemoteService: OttRemoteService,
) : FavoriteRepository {

    override suspend fun isFavorite(program: String): Result<Boolean> =
        ottRemoteService.getProgramFavoriteStatus(program)

    override suspend fun addFavorite(program: String): Result<Boolean> =
        ottRemoteService.addFavorite(program)

    override suspend fun removeFavorite(program: String): Result<Boolean> =
        ottRemoteService.removeFavorite(program)

    override suspend fun getFavorites(): Result<FavoriteList> =
        ottRemoteService.getFavorites()
}
