package analytics.events

import app.bundle2.toBundle
import events.AnalyticsAction

/**
 * Logs analytics events to the app's analytics logger (Firebase on phones).
 */
class FirebaseEventLogger(private val analyticsLogger: AnalyticsLogger) {
    fun logEvent(event: AnalyticsAction) {
        analyticsLogger.logEvent(event.name, event.params.toBundle())
    }
}
