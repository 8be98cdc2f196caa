/*
 * Builds a Menu from four DTO lists (types, genres, network and subject), mapping each item
 * through MenuItemMapper. A missing list is logged under its field name and replaced by an empty
 * list.
 */
package app.mapper

import app.logging2.Logger
import mapping.DtoMapper
import app.menu.Menu
import app.validation.Validation
import tv.tou.android.datasources.remote.ott.models.MenuDto

class MenuMapper(
    private val loggerService: Logger,
    private val menuItemDtoMapper: MenuItemMapper
) : DtoMapper<MenuDto, Menu> {

    companion object {
        private val TAG = MenuMapper::class.java.simpleName
    }

    override fun map(model: MenuDto): Menu {
        val types = model.types?.map {
            menuItemDtoMapper.map(it)
        }.also { Validation.logIfNull(loggerService, TAG, it, "types") }.orEmpty()

        // genres is used whenever it is non-null, even if empty. genre is read only when genres is
        // null.
        val genres = (model.genres ?: model.genre)?.map { menuItemDtoMapper.map(it) }
            .also { Validation.logIfNull(loggerService, TAG, it, "genres") }.orEmpty()

        val networks = model.network?.map { menuItemDtoMapper.map(it) }
            .also { Validation.logIfNull(loggerService, TAG, it, "network") }.orEmpty()

        val subjects = model.subject?.map { menuItemDtoMapper.map(it) }
            .also { Validation.logIfNull(loggerService, TAG, it, "subject") }.orEmpty()

        return Menu(types, genres, networks, subjects)
    }
}
