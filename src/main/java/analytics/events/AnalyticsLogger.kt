package analytics.events

import android.os.Bundle

/**
 * Receives named analytics events with their parameters, and the user properties sent with them.
 */
interface AnalyticsLogger {
    fun logEvent(event: String, bundle: Bundle)

    fun setUserProperties(userProperties: Map<String, String>)
}
