/*
 * Acts as a ContentLoader whose load passes back the remote service's favorites result unchanged.
 */
package ott

import favorites.FavoritesPage
import app.coroutine.ContentLoader
import api.OttRemoteService
import result.Result

class OttRemoteAdapter(
    private val ottRemote: OttRemoteService,
) : ContentLoader {

    override suspend fun load(): Result<FavoritesPage> {
        return ottRemote.getMyFavorites()
    }
}
