/*
 * Reduces a favorites response to the key set of its content map.
 */
package app.mapper

import app.logging2.Logger
import favorites.FavoriteList
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.FavoriteListDto

class FavoriteListMapper(loggerService: Logger) :
    BaseMapper<FavoriteListDto, FavoriteList>(loggerService) {
    /**
     * A null content map yields an empty key set rather than null; null comes only from an
     * exception during construction.
     */
    override fun map(model: FavoriteListDto): FavoriteList? = runCatching {
        FavoriteList(
            assets =
                model.content?.keys.orEmpty(),
        )
    }.getOrNull()
}
