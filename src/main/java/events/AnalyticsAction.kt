package events

/**
 * An action the user or the app takes that is sent to analytics: an event name and its parameters.
 */
interface AnalyticsAction {
    val name: String

    val params: Map<String, String>
        get() = emptyMap()
}
