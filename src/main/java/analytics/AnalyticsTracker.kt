package analytics

/**
 * Receives the other version's screen events (their collector is an outside service, not rebuilt):
 * keeps each tracked event with its attributes, in order.
 */
class AnalyticsTracker {

    private val tracked = mutableListOf<Pair<AnalyticsEvent, List<AnalyticsAttribute>>>()

    val trackedEvents: List<Pair<AnalyticsEvent, List<AnalyticsAttribute>>>
        get() = tracked.toList()

    fun trackEvent(event: AnalyticsEvent, vararg attributes: AnalyticsAttribute) {
        tracked += event to attributes.toList()
    }
}
