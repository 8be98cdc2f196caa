package app.input

/**
 * A handler of the app's input events (app.events2.EventDispatcher is one); no caller names a member of it.
 */
interface EventHandler
