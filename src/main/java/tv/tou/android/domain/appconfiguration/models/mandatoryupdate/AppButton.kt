/*
 * Serializable button description in which every field has a default, so a field missing from
 * input decodes as the DISMISS action with no URL.
 */
package tv.tou.android.domain.appconfiguration.models.mandatoryupdate

import appupdate.ActionType as AppActionType
import kotlinx.serialization.Serializable

@Serializable
data class AppButton constructor(
    val title: String = "",
    val action: AppActionType = AppActionType.DISMISS,
    val url: String? = null,
)
