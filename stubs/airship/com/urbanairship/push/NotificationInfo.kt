// Stand-in for Urban Airship (push, not served): a notification and the push message it shows.
package com.urbanairship.push

class NotificationInfo(val message: PushMessage, val notificationId: Int = 0)

class NotificationActionButtonInfo(val buttonId: String, val isForeground: Boolean)

/** The push's extras; its actions are the extra of that name, a JSON object of action values. */
class PushMessage(private val extras: Map<String, String>) {
    fun getExtra(key: String): String? = extras[key]

    val actions: Map<String, ActionValue>
        get() {
            val json = extras[EXTRA_ACTIONS] ?: return emptyMap()
            val obj = try { org.json.JSONObject(json) } catch (e: org.json.JSONException) { return emptyMap() }
            return obj.keys().asSequence().associateWith { ActionValue(obj.opt(it)) }
        }

    companion object {
        const val EXTRA_ACTIONS = "com.urbanairship.actions"
    }
}

class ActionValue(private val value: Any?) {
    fun getString(): String? = value as? String
}
