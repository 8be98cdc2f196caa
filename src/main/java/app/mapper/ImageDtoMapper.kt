package app.mapper

import app.feed.Image
import app.feed.ImageSize
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.ImageDto

/**
 * An image without an address can't be shown: it maps to null.
 */
class ImageDtoMapper(loggerService: Logger) : BaseMapper<ImageDto, Image>(loggerService) {

    override fun map(model: ImageDto): Image? = runCatching {
        Image(url = model.url.requireValue("url"), imageSize = ImageSize.NORMAL)
    }.getOrNull()
}
