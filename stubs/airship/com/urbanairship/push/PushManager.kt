// Stand-in for Urban Airship (push, not served): holds the settings the program makes. No push
// service posts notifications here; openNotification is the device's part, a tap on one (only a
// test calls it).
package com.urbanairship.push

import android.content.Context
import android.content.Intent
import android.net.Uri

class PushManager {
    var userNotificationsEnabled = false
        private set
    var notificationProvider: NotificationProvider? = null
        private set
    var notificationListener: NotificationListener? = null
        private set

    fun setUserNotificationsEnabled(enabled: Boolean) {
        userNotificationsEnabled = enabled
    }

    fun setNotificationProvider(provider: NotificationProvider?) {
        notificationProvider = provider
    }

    fun setNotificationListener(listener: NotificationListener?) {
        notificationListener = listener
    }

    /**
     * The registered listener hears of the open first. Unless it claims the open, the app is
     * launched; a push's deep link is then opened in the app, as the data of its launch intent.
     */
    fun openNotification(context: Context, notificationInfo: NotificationInfo) {
        val claimed = notificationListener?.onNotificationOpened(notificationInfo) ?: false
        val actions = notificationInfo.message.actions
        val deepLink = (actions[DEEP_LINK_ACTION] ?: actions[DEEP_LINK_ACTION_SHORT])?.getString()
        if (claimed && deepLink == null) return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        deepLink?.let { launch.data = Uri.parse(it) }
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private companion object {
        const val DEEP_LINK_ACTION = "deep_link_action"
        const val DEEP_LINK_ACTION_SHORT = "^d"
    }
}
