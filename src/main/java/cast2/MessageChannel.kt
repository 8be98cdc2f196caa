/*
 * Subscribes a no-argument callback to a named channel and unsubscribes it by that name.
 */
package cast2

interface MessageChannel {
    fun subscribe(channel: String, callback: () -> Unit)
    fun unsubscribe(channel: String)
}
