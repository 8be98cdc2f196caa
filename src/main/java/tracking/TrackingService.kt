package tracking

import app.config2.AppInfo
import app.messaging.callbacks.Callback
import app.messaging.callbacks.EventSink

/**
 * Sets the app's crash keys once the app has started, so every crash report tells which build,
 * platform and device it came from.
 */
class TrackingService(
    private val crashKeyLogger: EventSink,
    private val appInfo: AppInfo,
) : Callback {

    override fun onDone() {
        crashKeyLogger.logEvent("app_version", appInfo.appVersion)
        crashKeyLogger.logEvent("build_number", appInfo.buildNumber)
        crashKeyLogger.logEvent("platform", appInfo.platformName)
        crashKeyLogger.logEvent("locale", appInfo.locale)
        crashKeyLogger.logEvent("device_id", appInfo.deviceId)
        crashKeyLogger.logEvent("is_tablet", appInfo.isTablet)
        crashKeyLogger.logEvent("is_logged_in", appInfo.isLoggedIn)
        appInfo.sessionId?.let { crashKeyLogger.logEvent("session_id", it) }
    }
}
