/*
 * Builds the update-required screen from its DTO in one constructor call. Display mode and both
 * buttons fall back to defaults, the image may stay null, and only title and message go through
 * requireValue. The call sits in a try whose catch passes any Throwable to
 * Result.Failure(e).getOrThrow().
 */
package app.appconfig.mapper

import result.Result
import displaymode.AppDisplayMode
import app.logging2.Logger
import mapping.BaseMapper
import mapping.DtoMapper
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ButtonDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.DisplayMode2
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ImageSettingDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.UpdateRequiredDto
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppImage
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateRequired

/**
 * Maps [UpdateRequiredDto] from remote API model to [AppMandatoryUpdateRequired] domain model.
 * The fallback display mode is FULLSCREEN and absent buttons become AppButton(); title and
 * message are required.
 */
internal class UpdateRequiredDtoMapper(
    loggerService: Logger,
    private val imageSettingDtoMapper: DtoMapper<ImageSettingDto, AppImage>,
    private val buttonDtoMapper: DtoMapper<ButtonDto, AppButton>
) : BaseMapper<UpdateRequiredDto, AppMandatoryUpdateRequired>(loggerService) {

    @Suppress("TooGenericExceptionCaught")
    override fun map(model: UpdateRequiredDto): AppMandatoryUpdateRequired {
        return try {
            // Since ?: covers the whole let, the defaults also apply when
            // DisplayMode2.getFromString or buttonDtoMapper returns null, not only when the field
            // is absent. A null image is kept as null, whichever of the two causes produced it.
            // Title is checked before image and message, in argument order.
            AppMandatoryUpdateRequired(
                displayMode = model.displayMode?.let { DisplayMode2.getFromString(it) } ?: AppDisplayMode.FULLSCREEN,
                primaryButton = model.primaryButton?.let { buttonDtoMapper.map(it) } ?: AppButton(),
                secondaryButton = model.secondaryButton?.let { buttonDtoMapper.map(it) } ?: AppButton(),
                title = requireValue(model.title, "title"),
                image = model.image?.let { imageSettingDtoMapper.map(it) },
                message = requireValue(model.message, "message")
            )
        } catch (e: Throwable) {
            Result.Failure(e).getOrThrow()
        }
    }
}
