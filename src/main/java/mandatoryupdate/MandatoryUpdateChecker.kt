/*
 * Decides which mandatory-update screen, if any, to show. check picks one update from the config
 * that matches the app version and is already released, and flags it when the OS is too old.
 * showIfNeeded then chooses between force update, onboarding and reminder. Onboarding and reminder
 * timestamps are read from and written to UpdateStore per appId, so repeated checks show
 * onboarding once and then show reminders no more often than the configured frequency. All times
 * come from the TimeProvider.
 */
package mandatoryupdate

import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.mandatoryupdate.models.MandatoryUpdate
import com.syvetro.fx.mandatoryupdate.models.MandatoryUpdateConfig
import updates.UpdateStore
import util.time.TimeProvider
import java.util.Calendar
import java.util.Date

class MandatoryUpdateChecker(
    private val logger: Logger,
    private val mandatoryUpdateCallbacks: MandatoryUpdateCallbacks,
    private val mandatoryUpdateStatusManager: UpdateStore,
    private val dateNowProvider: TimeProvider
) {
    companion object {
        private val TAG = MandatoryUpdateChecker::class.java.simpleName
    }

    /**
     * Returns a copy with isOsUpdateRequired set, leaving the selected update unchanged.
     */
    private fun forceIfOsOutdated(update: MandatoryUpdate, osVersion: Int): MandatoryUpdate {
        // Example: minOsVersion 26 with osVersion 24 marks the copy as requiring an OS update;
        // osVersion 26 returns the update as is.
        return if (osVersion < update.minOsVersion) {
            update.copy(isOsUpdateRequired = true)
        } else {
            update
        }
    }

    private fun maybeShowReminder(update: MandatoryUpdate): Boolean{
        val lastReminderShownDate = mandatoryUpdateStatusManager.getLastReminderShown(update.appId)
        // No stored date means no reminder has been recorded yet, so the reminder is shown
        // immediately.
        if (lastReminderShownDate != null
            && !isReminderDue(lastReminderShownDate, update.reminder.frequencyInDays)
        ) {
            logger.log(LogLevel.DEBUG, TAG, "Not showing anything. Last reminder shown less than ${update.reminder.frequencyInDays} days ago.")
            return false
        }
        logger.log(LogLevel.DEBUG, TAG, "Showing reminder.")
        mandatoryUpdateCallbacks.showReminder(update)

        // Recording the current time restarts the frequency window for the next reminder.
        mandatoryUpdateStatusManager.setLastReminderShown(
            update.appId,
            dateNowProvider.getCurrentDate()
        )
        return true
    }

    private fun showIfNeeded(
        update: MandatoryUpdate
    ): Boolean {
        // Once the target date has passed, the force update wins regardless of onboarding or
        // reminder state, and no timestamps are stored.
        if (dateNowProvider.getCurrentDate().after(update.targetDate)) {
            logger.log(LogLevel.DEBUG, TAG, "Showing force update.")
            mandatoryUpdateCallbacks.showForceUpdate(update)
            return true
        }
        if (mandatoryUpdateStatusManager.isOnboardingShown(update.appId)) { // Onboarding already shown...
            return maybeShowReminder(update)
        }
        // We've never shown the onboarding.
        logger.log(LogLevel.DEBUG, TAG, "Showing onboarding.")
        mandatoryUpdateCallbacks.showOnboarding(update)
        mandatoryUpdateStatusManager.markOnboardingShown(update.appId)
        // Storing the onboarding time as the last reminder makes the first reminder wait a full
        // frequency period after onboarding.
        mandatoryUpdateStatusManager.setLastReminderShown(
            update.appId,
            dateNowProvider.getCurrentDate()
        )
        return true
    }

    private fun isApplicable(appVersionCode: Int, update: MandatoryUpdate): Boolean {
        val appMinVersion = update.androidVersionCodeMinimum
        val appMaxVersion = update.androidVersionCodeTarget
        // The lower bound is inclusive and the target is exclusive: minimum 100 and target 120
        // match version codes 100 to 119, while 120 is already at target.
        return appVersionCode in appMinVersion until appMaxVersion
    }

    private fun isVisibleNow(update: MandatoryUpdate): Boolean {
        val currentDate = dateNowProvider.getCurrentDate()
        // The comparison is strict, so an update whose release date equals the current instant is
        // not yet visible.
        return currentDate.after(update.releaseDate)
    }

    /**
     * Find the update with the highest minimum version code that is applicable
     * and visible now.
     */
    private fun selectUpdate(mandatoryUpdates: List<MandatoryUpdate>, appVersionCode: Int): MandatoryUpdate? {
        logger.log(LogLevel.DEBUG, TAG, "appVersionCode = $appVersionCode")

        var selected: MandatoryUpdate? = null
        var min: Int? = null

        for (update in mandatoryUpdates) {
            if (isApplicable(appVersionCode, update) &&
                isVisibleNow(update) &&
                (min == null || update.androidVersionCodeMinimum > min)
            ) {
                selected = update
                min = update.androidVersionCodeMinimum
            }
        }
        return selected
    }


    private fun isReminderDue(
        lastReminderShownDate: Date,
        frequencyInDays: Int
    ): Boolean {
        val cal = Calendar.getInstance()
        cal.time = lastReminderShownDate
        // Example: last shown on day 10 with frequency 7 gives day 17 at the same time of day; the
        // reminder is due only once now is past that moment.
        cal.add(Calendar.DAY_OF_YEAR, frequencyInDays)
        val nextReminderShownDate = cal.time
        val dateNow = dateNowProvider.getCurrentDate()
        return dateNow.after(nextReminderShownDate)
    }

    /**
     * Returns true when a callback was invoked, and false when no update applied or the reminder
     * is not yet due.
     */
    fun check(
        mandatoryUpdateConfig: MandatoryUpdateConfig,
        appVersionCode: Int,
        osVersion: Int
    ): Boolean {
        logger.log(LogLevel.DEBUG, TAG, "MandatoryUpdateConfig provided: $mandatoryUpdateConfig")

        val update = selectUpdate(mandatoryUpdateConfig.updates, appVersionCode)
        if (update != null) {
            return showIfNeeded(
                forceIfOsOutdated(update, osVersion),
            )
        }
        logger.log(LogLevel.DEBUG, TAG, "No action required.")
        return false
    }
}
