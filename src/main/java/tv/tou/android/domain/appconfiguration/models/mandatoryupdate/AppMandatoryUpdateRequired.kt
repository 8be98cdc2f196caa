/*
 * Serializable model with a title, message, display mode and buttons; only the image and secondary
 * button may be absent.
 */
package tv.tou.android.domain.appconfiguration.models.mandatoryupdate

import displaymode.AppDisplayMode
import kotlinx.serialization.Serializable

@Serializable
data class AppMandatoryUpdateRequired(
    val title: String,
    val image: AppImage?,
    val message: String,
    val displayMode: AppDisplayMode,
    val primaryButton: AppButton,
    val secondaryButton: AppButton?
)
