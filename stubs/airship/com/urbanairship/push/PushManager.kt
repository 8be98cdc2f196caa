// Stand-in for Urban Airship (push, not served): holds the settings the program makes; no
// notification arrives here.
package com.urbanairship.push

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
}
