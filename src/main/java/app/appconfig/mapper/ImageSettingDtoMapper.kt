package app.appconfig.mapper

import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ImageSettingDto
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppImage

/**
 * Maps [ImageSettingDto] from remote API model to [AppImage] domain model. The three URLs are
 * required: without one the image maps to null.
 */
internal class ImageSettingDtoMapper(
    loggerService: Logger
) : BaseMapper<ImageSettingDto, AppImage>(loggerService) {

    override fun map(model: ImageSettingDto): AppImage? = runCatching {
        AppImage(
            accessibilityLabel = model.accessibilityLabel,
            smallUrl = requireValue(model.smallUrl, "smallUrl"),
            mediumUrl = requireValue(model.mediumUrl, "mediumUrl"),
            largeUrl = requireValue(model.largeUrl, "largeUrl")
        )
    }.getOrNull()
}
