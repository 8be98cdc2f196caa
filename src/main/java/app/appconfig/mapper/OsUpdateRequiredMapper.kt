/*
 * Builds the OS-update-required screen from an OttUpdateRequiredDto, delegating buttons and the
 * image to the injected mappers and requiring title and message. Its defaults differ from those of
 * the reminder and onboarding mappings. Any Throwable raised while building is caught and wrapped
 * in Result.Failure.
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
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.OttUpdateRequiredDto
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppImage
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryOSUpdateRequired

/**
 * Maps [OttUpdateRequiredDto] from remote API model to [AppMandatoryOSUpdateRequired] domain model.
 */
internal class OsUpdateRequiredMapper(
    loggerService: Logger,
    private val imageSettingDtoMapper: DtoMapper<ImageSettingDto, AppImage>,
    private val buttonDtoMapper: DtoMapper<ButtonDto, AppButton>
) : BaseMapper<OttUpdateRequiredDto, AppMandatoryOSUpdateRequired>(loggerService) {

    /**
     * A missing displayMode defaults to AppDisplayMode.FULLSCREEN rather than MODAL. Only the
     * primary button falls back to an empty AppButton(); an absent secondaryButton stays null.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun map(model: OttUpdateRequiredDto): AppMandatoryOSUpdateRequired {
        return try {
            // The field labels passed to requireValue are capitalized here, as "Title" and
            // "Message", unlike in the reminder and onboarding mappers.
            AppMandatoryOSUpdateRequired(
                displayMode = model.displayMode?.let { DisplayMode2.getFromString(it) } ?: AppDisplayMode.FULLSCREEN,
                primaryButton = model.primaryButton?.let { buttonDtoMapper.map(it) } ?: AppButton(),
                secondaryButton = model.secondaryButton?.let { buttonDtoMapper.map(it) },
                title = requireValue(model.title, "Title"),
                image = model.image?.let { imageSettingDtoMapper.map(it) },
                message = requireValue(model.message, "Message")
            )
        } catch (e: Throwable) {
            // Errors from either nested mapper or from requireValue are caught here as a
            // Throwable.
            Result.Failure(e).getOrThrow()
        }
    }
}
