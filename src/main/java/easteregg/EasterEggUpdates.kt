/*
 * Builds two made-up mandatory updates for the easter egg tools, one per display mode. A shared
 * private builder fills every screen (onboarding, reminder, update required and OS update
 * required) with the same title, message, display mode and update button. It gives the dismiss
 * button only to onboarding and reminder, and sets the start date one MONTH_MS before now. The two
 * classes differ only in id, mode and target date.
 */
package easteregg

import displaymode.AppDisplayMode
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppButton
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryOSUpdateRequired
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdate
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateOnboarding
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateReminder
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateRequired
import appupdate.ActionType
import java.util.Date

private const val TITLE = "Cette version de l'application MonAppli n'est plus supportée"
private const val MESSAGE = "Veuillez installer la version la plus récente."
/**
 * 1000 × 2,628,000 = 2,628,000,000 milliseconds; the Long literal keeps the product from
 * overflowing Int.
 */
private const val MONTH_MS = 1000L * 2_628_000

/**
 * The update the easter egg's in-app update tools show (MandatoryUpdatePresenter's easter-egg ids):
 * every screen in one display mode, an UPDATE primary button and a DISMISS secondary one.
 */
private fun easterEggUpdate(id: String, displayMode: AppDisplayMode, targetDate: Date): AppMandatoryUpdate {
    // The same two button objects serve every screen that shows them.
    val update = AppButton("METTRE À JOUR", ActionType.UPDATE)
    val dismiss = AppButton("Annuler", ActionType.DISMISS)
    return AppMandatoryUpdate(
        id = id,
        onboarding = AppMandatoryUpdateOnboarding(TITLE, null, MESSAGE, displayMode, update, dismiss),
        reminder = AppMandatoryUpdateReminder(0, TITLE, null, MESSAGE, displayMode, update, dismiss),
        updateRequired = AppMandatoryUpdateRequired(TITLE, null, MESSAGE, displayMode, update, null),
        osUpdateRequired = AppMandatoryOSUpdateRequired(TITLE, null, MESSAGE, displayMode, update, null),
        minimumTargetVersion = 1,
        minimumTargetVersionName = "1.0.0",
        targetVersion = 999999999,
        targetVersionName = "9.9.9",
        targetOsVersion = 0,
        startDate = Date(System.currentTimeMillis() - MONTH_MS),
        targetDate = targetDate,
        storeUrl = "",
    )
}

class FullscreenEasterEggUpdate {
    /**
     * The target date is one MONTH_MS before the call, so it already lies in the past.
     */
    fun create(): AppMandatoryUpdate = easterEggUpdate(
        "EASTER_EGG_FULLSCREEN_IN_APP_UPDATE_ID", AppDisplayMode.FULLSCREEN, Date(System.currentTimeMillis() - MONTH_MS)
    )
}

class ModalEasterEggUpdate {
    /**
     * Here the target date is one MONTH_MS after the call, so it lies in the future.
     */
    fun create(): AppMandatoryUpdate = easterEggUpdate(
        "EASTER_EGG_MODAL_IN_APP_UPDATE_ID", AppDisplayMode.MODAL, Date(System.currentTimeMillis() + MONTH_MS)
    )
}
