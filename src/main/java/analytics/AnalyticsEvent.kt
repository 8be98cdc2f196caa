package analytics

/** The events the other version's screens track. */
enum class AnalyticsEvent {
    LOADED
}
