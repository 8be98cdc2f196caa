/*
 * Two callbacks: one carries an error message, and the other signals a dismissal.
 */
package app.messaging.callbacks

interface MessageListener {
    fun onError(message: String)
    fun onDismiss()
}
