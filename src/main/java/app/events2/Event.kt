package app.events2

/**
 * An input event an EventDispatcher dispatches or consumes; no caller reads a member of it.
 */
interface Event
