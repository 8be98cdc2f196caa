package app.appconfig.mapper

import app.logging2.Logger
import appupdate.ActionType
import mapping.BaseMapper
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ButtonActionTypeDto
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.ButtonDto
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton

/**
 * Maps [ButtonDto] from remote API model to [AppButton] domain model. A missing title becomes
 * empty, and a missing or unknown action falls back to DISMISS.
 */
internal class ButtonDtoMapper(
    loggerService: Logger
) : BaseMapper<ButtonDto, AppButton>(loggerService) {

    override fun map(model: ButtonDto): AppButton =
        AppButton(
            title = model.title.orEmpty(),
            action = model.actionType?.let { ButtonActionTypeDto.getString(it) } ?: ActionType.DISMISS,
            url = model.url
        )
}
