/*
 * Contract for collecting Events and reading back the list and its size.
 */
package app.logging3

import com.syvetro.fx.logstash.models.Event

/**
 * Stores Events for consumption.
 */
interface EventBuffer {
    fun add(event: Event)
    fun trim(length: Long)
    fun getEvents(): List<Event>
    fun getSize(): Long
}
