/*
 * Maps the remote OS-update-required section to its domain model, defaulting each missing field so
 * a null section still produces a full object.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import displaymode.AppDisplayMode
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryOSUpdateRequired

fun OSUpdateRequiredModel?.toAppMandatoryOSUpdateRequired(): AppMandatoryOSUpdateRequired {
    return AppMandatoryOSUpdateRequired(
        title = this?.title.orEmpty(),
        image = this?.image?.toAppImage(),
        message = this?.message.orEmpty(),
        displayMode = this?.displayMode?.toAppDisplayMode() ?: AppDisplayMode.FULLSCREEN,
        primaryButton = this?.primaryButton?.toAppButton() ?: AppButton(),
        secondaryButton = this?.secondaryButton?.toAppButton(),
    )
}
