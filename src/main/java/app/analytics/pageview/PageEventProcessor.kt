package app.analytics.pageview

import analytics.bus.AnalyticsEvent
import analytics.bus.AnalyticsEvent.PageViewType

/**
 * Resolve an event before calling process on it. Otherwise an item event matches itself as the
 * last event and resolves to null.
 */
interface PageEventProcessor {
    /**
     * Processes an analytics event and updates the last event in the [DefaultPageEventProcessor] to the given [event].
     *
     * @param event The analytics event to process.
     */
    fun process(event: AnalyticsEvent)

    /**
     * Determines the type of page view associated with the given [event].
     *
     * @param event The AnalyticsEvent to resolve the page view type for.
     * @return The page view type, or null if it cannot be determined.
     */
    fun resolvePageViewType(event: AnalyticsEvent?): PageViewType?
}
