/*
 * Keeps update callbacks in a concurrent map keyed by a caller-chosen string, and invokeAll runs
 * every one that is registered.
 */
package app.updates

import java.util.concurrent.ConcurrentHashMap

internal class UpdateCallbackRegistryImpl : UpdateCallbackRegistry {
    private val callbacks = ConcurrentHashMap<String, () -> Unit>()

    override fun register(
        uniqueKey: String,
        onUpdated: () -> Unit,
    ) {
        // Registering an existing key replaces its earlier callback, so each key holds at most one
        // callback.
        callbacks[uniqueKey] = onUpdated
    }

    override fun unregister(uniqueKey: String) {
        callbacks.remove(uniqueKey)
    }

    override fun invokeAll() {
        // Iteration order is unspecified, and a callback added or removed while this loop runs may
        // or may not be invoked.
        callbacks.forEach { (_, callback) -> callback.invoke() }
    }
}
