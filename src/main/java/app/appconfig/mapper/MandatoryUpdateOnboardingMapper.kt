/*
 * Builds the onboarding screen of a mandatory update from an OnboardingDto, filling in defaults
 * for optional parts and requiring title and message. Buttons and the image are delegated to the
 * injected button and image mappers. Any Throwable raised while building is caught and wrapped in
 * Result.Failure.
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
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.OnboardingDto
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppImage
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateOnboarding

/**
 * Maps [OnboardingDto] from remote API model to [AppMandatoryUpdateOnboarding] domain model.
 */
internal class MandatoryUpdateOnboardingMapper(
    loggerService: Logger,
    private val imageSettingDtoMapper: DtoMapper<ImageSettingDto, AppImage>,
    private val buttonDtoMapper: DtoMapper<ButtonDto, AppButton>
) : BaseMapper<OnboardingDto, AppMandatoryUpdateOnboarding>(loggerService) {

    /**
     * A missing displayMode becomes AppDisplayMode.MODAL. A missing primary or secondary button
     * becomes an empty AppButton(), so neither button is ever null; only the image stays null when
     * absent.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun map(model: OnboardingDto): AppMandatoryUpdateOnboarding {
        return try {
            AppMandatoryUpdateOnboarding(
                displayMode = model.displayMode?.let { DisplayMode2.getFromString(it) } ?: AppDisplayMode.MODAL,
                primaryButton = model.primaryButton?.let { buttonDtoMapper.map(it) } ?: AppButton(),
                secondaryButton = model.secondaryButton?.let { buttonDtoMapper.map(it) } ?: AppButton(),
                title = requireValue(model.title, "title"),
                image = model.image?.let { imageSettingDtoMapper.map(it) },
                message = requireValue(model.message, "message")
            )
        } catch (e: Throwable) {
            // Failures from requireValue, from either nested mapper or from
            // DisplayMode2.getFromString all arrive here as a Throwable.
            Result.Failure(e).getOrThrow()
        }
    }
}
