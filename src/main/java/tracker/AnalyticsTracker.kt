package tracker

import events.AnalyticsEventType
import events.AnalyticsParam
import plugins.AnalyticsPlugin

/**
 * Hands each tracked event, with its properties in the order given, to every plugin, in the order
 * the plugins were given.
 */
class AnalyticsTracker(private vararg val plugins: AnalyticsPlugin) {

    fun track(event: AnalyticsEventType, vararg params: AnalyticsParam) {
        plugins.forEach { it.trackEvent(event, *params) }
    }
}
