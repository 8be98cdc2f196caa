/*
 * Translates each remote ActionTypeModel constant into the matching app-level ActionType; the when
 * has no else branch, so any new constant must be mapped here.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import appupdate.ActionType

internal fun ActionTypeModel.toAppActionType(): ActionType {
    return when (this) {
        ActionTypeModel.DISMISS -> ActionType.DISMISS
        ActionTypeModel.UPDATE -> ActionType.UPDATE
        ActionTypeModel.OPEN_URL -> ActionType.OPEN_URL
    }
}
