/*
 * Keeps per-update onboarding and reminder state in the app's default SharedPreferences. Each key
 * puts the update id into a fixed pattern, so every update id gets its own entries. Writes go
 * through apply.
 */
package updates

import android.content.Context
import android.preference.PreferenceManager
import java.util.Date

/**
 * Implementation [UpdateStore] using Android SharedPreferences to persist Update information locally.
 */
class SharedPrefsUpdateStore(context: Context) : UpdateStore {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    override fun isOnboardingShown(updateId: String): Boolean =
            prefs.getBoolean(String.format(ONBOARDING_SHOWN_KEY, updateId), false)

    override fun markOnboardingShown(updateId: String) =
            prefs.edit().putBoolean(String.format(ONBOARDING_SHOWN_KEY, updateId), true).apply()
    /**
     * A stored 0 counts as absent, so a reminder saved at epoch time zero reads back as null.
     */
    override fun getLastReminderShown(updateId: String): Date? =
        prefs.getLong(String.format(LAST_REMINDER_SHOWN_DATE, updateId), 0).takeIf { it != 0L }?.let { Date(it) }

    override fun setLastReminderShown(updateId: String, date: Date) =
        prefs.edit().putLong(String.format(LAST_REMINDER_SHOWN_DATE, updateId), date.time).apply()

    companion object {
        private const val ONBOARDING_SHOWN_KEY = "mandatoryUpdate_%s_onboardingShown"
        private const val LAST_REMINDER_SHOWN_DATE = "mandatoryUpdate_%s_lastReminderShownDate"
    }
}
