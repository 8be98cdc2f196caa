/*
 * Lets callers add and remove keyed callbacks that invokeAll later runs.
 */
package app.updates

interface UpdateCallbackRegistry : UpdateCallbackInvoker {
    fun register(
        uniqueKey: String,
        onUpdated: () -> Unit,
    )

    fun unregister(uniqueKey: String)
}
