package app.mapper

import app.logging2.Logger
import favorites.FavoritesPage
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.MyFavoritesDto

/**
 * Maps the viewer's favourites ([MyFavoritesDto]) to [FavoritesPage]: its items in order, each read as a lineup's
 * item; absent items give none. The service sends no lineup name, so it is empty.
 */
class MyFavoritesMapper(
    loggerService: Logger,
    private val lineupItemDtoMapper: LineupItemDtoMapper,
) : BaseMapper<MyFavoritesDto, FavoritesPage>(loggerService) {

    override fun map(model: MyFavoritesDto): FavoritesPage =
        FavoritesPage(lineupName = "", items = model.items.orEmpty().map(lineupItemDtoMapper::map))
}
