package preferences

import android.content.Context
import java.util.UUID

/**
 * What the app's own analytics keep between runs: the signed-in user's e-mail, rcId and gender
 * (written at each sign-in), the guest id (made once, on first read) and the time of the last
 * app-start session.
 */
class GemAnalyticsPreferences(context: Context) {

    private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    inner class StringValue(private val key: String) {
        fun get(): String? = preferences.getString(key, null)

        fun set(value: String?) = preferences.edit().putString(key, value).apply()
    }

    class UserId(private val read: () -> String) {
        fun get(): String = read()
    }

    inner class AppStart {
        var timestamp: Long?
            get() = if (preferences.contains(KEY_APP_START)) preferences.getLong(KEY_APP_START, 0L) else null
            set(value) {
                preferences.edit().apply { if (value == null) remove(KEY_APP_START) else putLong(KEY_APP_START, value) }.apply()
            }
    }

    val userEmail = StringValue("user_email")
    val userRcId = StringValue("user_rc_id")
    val userGender = StringValue("user_gender")
    val appStart = AppStart()

    fun guestUserId() = UserId {
        preferences.getString(KEY_GUEST_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_GUEST_ID, it).apply() }
    }

    /** The member's id is the rcId kept at the last sign-in. */
    fun memberUserId() = UserId { userRcId.get().orEmpty() }

    private companion object {
        const val FILE_NAME = "gem_analytics_preferences"
        const val KEY_APP_START = "app_start_timestamp"
        const val KEY_GUEST_ID = "guest_user_id"
    }
}
