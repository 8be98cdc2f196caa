/*
 * A single-method hook that is told when some work has completed.
 */
package app.messaging.callbacks

interface Callback { fun onDone() }
