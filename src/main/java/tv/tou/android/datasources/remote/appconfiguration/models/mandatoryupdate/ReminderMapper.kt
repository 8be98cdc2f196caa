/*
 * Maps the remote reminder section to its domain model, substituting a default for each missing
 * field, including when the whole section is null.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import displaymode.AppDisplayMode
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateReminder

fun ReminderModel?.toAppMandatoryUpdateReminder(): AppMandatoryUpdateReminder {
    return AppMandatoryUpdateReminder(
        frequencyInDays = this?.frequencyInDays ?: 7,
        title = this?.title.orEmpty(),
        image = this?.image?.toAppImage(),
        message = this?.message.orEmpty(),
        displayMode = this?.displayMode?.toAppDisplayMode() ?: AppDisplayMode.MODAL,
        primaryButton = this?.primaryButton?.toAppButton() ?: AppButton(),
        secondaryButton = this?.secondaryButton?.toAppButton() ?: AppButton(),
    )
}
