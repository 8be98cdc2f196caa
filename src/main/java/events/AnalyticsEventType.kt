package events

/**
 * The kinds of analytics events the program tracks; their names are what the analytics loggers
 * and the app's own analytics receive.
 */
enum class AnalyticsEventType {
    BUFFERED,
    COMPLETED,
    LOADED,
    PAUSED,
    PINGED,
    PLAYED,
    SESSION_START,
    SIGNED_IN,
    SIGNED_OUT,
    SKIPPED,
    STARTED,
    STREAMED,
    SUBSCRIBED,
    WATCHED,
}
