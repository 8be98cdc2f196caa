/*
 * Receives named events with payloads of any type, for logging.
 */
package app.messaging.callbacks

interface EventSink {
    fun logEvent(event: String, content: Any)
}
