/*
 * Builds one mandatory-update campaign from its DTO. The onboarding, reminder, update-required and
 * OS-update screens are mapped with four injected mappers, and the scalar fields are filled with
 * defaults. The whole construction sits inside runCatching, so all failures end the same way with
 * a null result: a missing screen, a nested mapper that throws or returns null, or anything thrown
 * while building. One UTC ISO-instant formatter is handed to toDate for both dates.
 */
package app.appconfig.mapper

import app.logging2.Logger
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import mapping.BaseMapper
import mapping.DtoMapper
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.MandatoryUpdateDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.OnboardingDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.OttUpdateRequiredDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ReminderDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.UpdateRequiredDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.toDate
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryOSUpdateRequired
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdate
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateOnboarding
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateReminder
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateRequired

/**
 * Maps [MandatoryUpdateDto] from remote API model to [AppMandatoryUpdate] domain model. The four
 * screens are required, so an update missing one maps to null and is left out of the config.
 * Versions default to 1, names and store URL to empty strings, missing dates to now.
 */
internal class MandatoryUpdateDtoMapper(
    loggerService: Logger,
    private val onboardingDtoMapper: DtoMapper<OnboardingDto, AppMandatoryUpdateOnboarding>,
    private val reminderDtoMapper: DtoMapper<ReminderDto, AppMandatoryUpdateReminder>,
    private val updateRequiredDtoMapper: DtoMapper<UpdateRequiredDto, AppMandatoryUpdateRequired>,
    private val ottUpdateRequiredDtoMapper: DtoMapper<OttUpdateRequiredDto, AppMandatoryOSUpdateRequired>
) : BaseMapper<MandatoryUpdateDto, AppMandatoryUpdate>(loggerService) {

    /**
     * Built once per mapper and reused for startDate and targetDate. ISO_INSTANT handles instant
     * text in ISO-8601 form, and withZone(UTC) gives it a zone for values that carry none.
     */
    private val dateTimeFormatter = DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC)

    /**
     * runCatching catches any Throwable, so the caller never gets an exception from here, only
     * null. This method does not log the cause.
     */
    override fun map(model: MandatoryUpdateDto): AppMandatoryUpdate? = runCatching {
        // The DTO's ottUpdateRequired feeds osUpdateRequired and is checked under that domain
        // name. Screens are built in argument order, so an absent onboarding stops construction
        // before the reminder mapper runs.
        AppMandatoryUpdate(
            id = model.id.orEmpty(),
            onboarding = requireValue(model.onboarding?.let { onboardingDtoMapper.map(it) }, "onboarding"),
            reminder = requireValue(model.reminder?.let { reminderDtoMapper.map(it) }, "reminder"),
            updateRequired = requireValue(model.updateRequired?.let { updateRequiredDtoMapper.map(it) }, "updateRequired"),
            osUpdateRequired = requireValue(model.ottUpdateRequired?.let { ottUpdateRequiredDtoMapper.map(it) }, "osUpdateRequired"),
            minimumTargetVersion = model.minimumTargetVersion ?: 1,
            minimumTargetVersionName = model.minimumTargetVersionName.orEmpty(),
            targetVersion = model.targetVersion ?: 1,
            targetVersionName = model.targetVersionName.orEmpty(),
            targetOsVersion = model.targetOsVersion ?: 1,
            startDate = model.startDate.toDate(dateTimeFormatter),
            targetDate = model.targetDate.toDate(dateTimeFormatter),
            storeUrl = model.storeUrl.orEmpty()
        )
    }.getOrNull()
}
