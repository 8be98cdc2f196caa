/*
 * Implements the analytics logger interface, with event logging and user property setting both
 * doing nothing.
 */
package app.analytics3

import android.os.Bundle
import analytics.events.AnalyticsLogger

class AnalyticsEventLogger : AnalyticsLogger {
    override fun logEvent(event: String, bundle: Bundle) {
        // No-op.
    }

    override fun setUserProperties(userProperties: Map<String, String>) {
        // No-op.
    }
}
