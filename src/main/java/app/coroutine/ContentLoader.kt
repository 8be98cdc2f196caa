/*
 * Suspending one-shot load of a FavoritesPage, wrapped in a Result.
 */
package app.coroutine

import favorites.FavoritesPage
import result.Result

interface ContentLoader {
    suspend fun load(): Result<FavoritesPage>
}
