/*
 * Builds the periodic reminder of a mandatory update from a ReminderDto, in the same shape as the
 * onboarding mapping plus a reminder interval in days. Buttons and the image go through the
 * injected mappers, and title and message are required. Any Throwable raised while building is
 * caught and wrapped in Result.Failure.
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
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ReminderDto
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppImage
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateReminder

/**
 * Maps [ReminderDto] from remote API model to [AppMandatoryUpdateReminder] domain model.
 */
internal class MandatoryUpdateReminderMapper(
    loggerService: Logger,
    private val imageSettingDtoMapper: DtoMapper<ImageSettingDto, AppImage>,
    private val buttonDtoMapper: DtoMapper<ButtonDto, AppButton>
) : BaseMapper<ReminderDto, AppMandatoryUpdateReminder>(loggerService) {

    /**
     * Defaults match the onboarding mapping: MODAL display and an empty AppButton() for each
     * missing button, while a missing image stays null.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun map(model: ReminderDto): AppMandatoryUpdateReminder {
        return try {
            // frequencyInDays falls back only on null. An absent value gives 7, while an explicit
            // 0 or a negative number is kept as sent.
            AppMandatoryUpdateReminder(
                displayMode = model.displayMode?.let { DisplayMode2.getFromString(it) } ?: AppDisplayMode.MODAL,
                primaryButton = model.primaryButton?.let { buttonDtoMapper.map(it) } ?: AppButton(),
                secondaryButton = model.secondaryButton?.let { buttonDtoMapper.map(it) } ?: AppButton(),
                frequencyInDays = model.frequencyInDays ?: DEFAULT_REMINDER_FREQUENCY_IN_DAYS,
                title = requireValue(model.title, "title"),
                image = model.image?.let { imageSettingDtoMapper.map(it) },
                message = requireValue(model.message, "message")
            )
        } catch (e: Throwable) {
            // Failures from requireValue or either nested mapper all arrive here as a Throwable.
            Result.Failure(e).getOrThrow()
        }
    }

    private companion object {

        /*** The default number of days between reminders when no reminder frequency is specified in the remote config ***/
        const val DEFAULT_REMINDER_FREQUENCY_IN_DAYS = 7
    }
}
