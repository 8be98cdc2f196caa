/*
 * Carries reminder screen content for a mandatory update, with the same fields as onboarding plus
 * a repeat interval.
 */
package tv.tou.android.domain.appconfiguration.models.mandatoryupdate

import displaymode.AppDisplayMode
import kotlinx.serialization.Serializable

@Serializable
data class AppMandatoryUpdateReminder(
    val frequencyInDays: Int,
    val title: String,
    val image: AppImage?,
    val message: String,
    val displayMode: AppDisplayMode,
    val primaryButton: AppButton,
    val secondaryButton: AppButton,
)
