package app.push.notifications

import android.content.Context
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.NotificationProvider

/**
 * Builds push notifications with the app's Airship options (small icon, accent colour).
 */
class ConfigNotificationProvider(
    val context: Context,
    val configOptions: AirshipConfigOptions,
) : NotificationProvider
