/*
 * Extends EventHandler with dispatchEvent and consumeEvent, each returning a Boolean for an Event.
 */
package app.events2

import app.input.EventHandler

interface EventDispatcher : EventHandler {
    fun dispatchEvent(event: Event): Boolean
    fun consumeEvent(event: Event): Boolean
}
