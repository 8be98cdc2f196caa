/*
 * Maps a MenuItemDto to a MenuItem with title, url, image, background and one level of sub items.
 * Missing text fields are logged and become empty strings, while a missing image or background
 * stays null.
 */
package app.mapper

import app.feed.BackgroundModel
import app.logging2.Logger
import mapping.DtoMapper
import app.menu.MenuItem
import app.validation.Validation
import tv.tou.android.datasources.remote.ott.models.BackgroundDto
import tv.tou.android.datasources.remote.ott.models.MenuItemDto

class MenuItemMapper(
    private val loggerService: Logger,
    private val imageDtoMapper: ImageDtoMapper,
    private val backgroundDtoMapper: DtoMapper<BackgroundDto, BackgroundModel>
) : DtoMapper<MenuItemDto, MenuItem> {

    companion object {
        private val TAG = MenuItemMapper::class.java.simpleName
    }

    /**
     * Background mapping is delegated to the injected mapper. Nothing is logged when the
     * background is absent.
     */
    private fun mapBackground(dto: MenuItemDto) = dto.background?.let {
        backgroundDtoMapper.map(it)
    }

    /**
     * A null image is logged whether it was absent in the DTO or imageDtoMapper returned null.
     */
    private fun mapImage(dto: MenuItemDto) = dto.image?.let { imageDtoMapper.map(it) }
        .also { Validation.logIfNull(loggerService, TAG, it, "image") }

    // Sub menu items only carry a title and a url
    private fun mapItem(dto: MenuItemDto) = MenuItem(
        title = mapTitle(dto),
        url = mapUrl(dto),
    )

    /**
     * mapItem does not recurse, so items nested below the first level are dropped. A null list
     * becomes empty.
     */
    private fun mapSubMenuItems(dto: MenuItemDto) = dto.subMenuItems?.map {
        mapItem(it)
    }.orEmpty()

    private fun mapTitle(dto: MenuItemDto) = dto.title
        .also { Validation.logIfNullOrEmpty(loggerService, TAG, it, "title") }.orEmpty()

    private fun mapUrl(dto: MenuItemDto) = dto.url
        .also { Validation.logIfNullOrEmpty(loggerService, TAG, it, "url") }.orEmpty()

    override fun map(model: MenuItemDto) = MenuItem(
        title = mapTitle(model),
        image = mapImage(model),
        url = mapUrl(model),
        subMenuItems = mapSubMenuItems(model),
        background = mapBackground(model)
    )
}
