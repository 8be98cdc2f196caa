/*
 * Receives text messages one at a time through a single callback.
 */
package notify

interface MessageSink {

    fun onMessage(message: String)
}
