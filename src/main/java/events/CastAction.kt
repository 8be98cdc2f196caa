package events

/**
 * Actions of the cast session sent to analytics. The event name is the constant's name.
 */
enum class CastAction : AnalyticsAction {
    CHROMECAST_CONNECTED,
}
