package readstatus

import android.content.SharedPreferences
import inappmessage.InAppMessage

/** Keeps the ids of the in-app messages shown, so that [UnreadMessageChecker] lets each through once. */
class MarkAsRead(private val preferences: SharedPreferences) {

    fun execute(inAppMessage: InAppMessage) {
        val id = inAppMessage.id ?: return
        preferences.edit().putStringSet(READ_IDS, readIds(preferences) + id.toString()).apply()
    }

    internal companion object {
        private const val READ_IDS = "in_app_messages_read"

        fun readIds(preferences: SharedPreferences): Set<String> =
            preferences.getStringSet(READ_IDS, null).orEmpty()
    }
}
