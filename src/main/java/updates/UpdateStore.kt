/*
 * Declares storage, per update id, for whether onboarding was shown and when the last reminder
 * appeared.
 */
package updates

import java.util.Date

/**
 * Interface to store information about updates.
 */
interface UpdateStore {
    fun isOnboardingShown(updateId: String): Boolean
    fun markOnboardingShown(updateId: String)
    fun getLastReminderShown(updateId: String): Date?
    fun setLastReminderShown(updateId: String, date: Date)
}
