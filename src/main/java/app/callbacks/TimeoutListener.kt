/*
 * Single-method callback; implementers define the reaction whenever a caller invokes onTimeout.
 */
package app.callbacks

interface TimeoutListener {
    fun onTimeout()
}
