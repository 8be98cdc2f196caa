/*
 * Maps the remote update-required section to its domain model, defaulting each missing field so a
 * null section still yields a complete object.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import displaymode.AppDisplayMode
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateRequired

fun UpdateRequiredModel?.toAppMandatoryUpdateRequired(): AppMandatoryUpdateRequired {
    return AppMandatoryUpdateRequired(
        title = this?.title.orEmpty(),
        image = this?.image?.toAppImage(),
        message = this?.message.orEmpty(),
        displayMode = this?.displayMode?.toAppDisplayMode() ?: AppDisplayMode.FULLSCREEN,
        primaryButton = this?.primaryButton?.toAppButton() ?: AppButton(),
        secondaryButton = this?.secondaryButton?.toAppButton() ?: AppButton(),
    )
}
