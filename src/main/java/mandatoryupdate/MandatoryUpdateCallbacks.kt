/*
 * Receives which mandatory-update screen to display: onboarding, forced update or reminder.
 */
package mandatoryupdate

import com.syvetro.fx.mandatoryupdate.models.MandatoryUpdate

interface MandatoryUpdateCallbacks {
    fun showOnboarding(update: MandatoryUpdate)
    fun showForceUpdate(update: MandatoryUpdate)
    fun showReminder(update: MandatoryUpdate)
}
