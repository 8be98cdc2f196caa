/*
 * Serializable model of the screen asking for an OS update, where the image and secondary button
 * may be null.
 */
package tv.tou.android.domain.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.Serializable
import displaymode.AppDisplayMode

@Serializable
data class AppMandatoryOSUpdateRequired(
    val title: String,
    val image: AppImage?,
    val message: String,
    val displayMode: AppDisplayMode,
    val primaryButton: AppButton,
    val secondaryButton: AppButton?
)
