/*
 * Converts a nullable ButtonModel into an AppButton, giving null when the receiver is null.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import appupdate.ActionType

internal fun ButtonModel?.toAppButton(): AppButton? = this?.let {
    // A missing title becomes an empty string, a missing action type falls back to DISMISS, and
    // url passes through as is, possibly null.
    AppButton(
        title = this.title ?: "",
        action = this.actionType?.toAppActionType() ?: ActionType.DISMISS,
        url = this.url
    )
}
