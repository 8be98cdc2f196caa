/*
 * Carries the onboarding screen text, optional image, display mode and two buttons shown for a
 * mandatory update.
 */
package tv.tou.android.domain.appconfiguration.models.mandatoryupdate

import displaymode.AppDisplayMode
import kotlinx.serialization.Serializable

@Serializable
data class AppMandatoryUpdateOnboarding(
    val title: String,
    val image: AppImage?,
    val message: String,
    val displayMode: AppDisplayMode,
    val primaryButton: AppButton,
    val secondaryButton: AppButton,
)
