package plugins

import events.AnalyticsEventType
import events.AnalyticsParam

/**
 * A receiver of the events that tracker.AnalyticsTracker tracks (the app's own analytics API is
 * one: app.analytics.GemAppAnalyticsPlugin).
 */
interface AnalyticsPlugin {
    fun trackEvent(event: AnalyticsEventType, vararg properties: AnalyticsParam)
}
