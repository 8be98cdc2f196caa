/*
 * Stores events and lets callers add them, read them back as a Result, or clear them.
 */
package app.playerevents

import result.Result

interface EventStore<T> {

    fun add(event: T)
    val events: Result<List<T>>
    fun clear()
}
