package tracking

import events.AnalyticsAction

/**
 * The one entry point through which the app's actions are sent to analytics.
 */
interface ActionTrackerFacade {
    fun track(action: AnalyticsAction)
}
