package com.syvetro.fx.logstash.models

/**
 * `LogstashEvent` represents an event that needs to be logged in Logstash.
 *
 * This data class encapsulates an event type and a map of additional properties related to the event.
 *
 */
data class LogstashEvent(
    val eventType: String,
    val more: Map<String, Any?>,
) {
    /**
     * Returns a copy of this LogstashEvent instance with an additional property.
     *
     * @param key The key associated with the property.
     * @param value The value associated with the key.
     * @return A new [LogstashEvent] instance with the added property.
     */
    fun withProperty(key: String, value: String): LogstashEvent {
        // The original map is left as is; an existing key is replaced by the new value in the
        // copy.
        return copy(more = this.more + (key to value))
    }
}
