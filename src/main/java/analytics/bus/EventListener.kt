package analytics.bus

/**
 * A processor registered on the event bus; it receives every event posted there.
 */
interface EventListener<T> {
    fun track(event: T)
}
