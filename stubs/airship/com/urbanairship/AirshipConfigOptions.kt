// Stand-in for Urban Airship (push, not served): the options the program builds, kept as given.
package com.urbanairship

import android.content.Context

class AirshipConfigOptions private constructor(
    val packageName: String?,
    val inProduction: Boolean,
    val notificationIcon: Int,
    val notificationAccentColor: Int,
) {
    /** The app's key and secret, read from the app's Airship properties, which this program doesn't hold: empty. */
    @JvmField
    val appKey: String = ""

    @JvmField
    val appSecret: String = ""

    class Builder {
        private var packageName: String? = null
        private var inProduction = false
        private var notificationIcon = 0
        private var notificationAccentColor = 0

        fun applyDefaultProperties(context: Context) = apply { packageName = context.packageName }
        fun setInProduction(inProduction: Boolean) = apply { this.inProduction = inProduction }
        fun setNotificationIcon(icon: Int) = apply { notificationIcon = icon }
        fun setNotificationAccentColor(color: Int) = apply { notificationAccentColor = color }
        fun build() = AirshipConfigOptions(packageName, inProduction, notificationIcon, notificationAccentColor)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
