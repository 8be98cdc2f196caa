/*
 * Keeps favorite-change callbacks in a concurrent map keyed by a unique string, and runs each one
 * when listeners are notified.
 */
package app.favorites.service

import java.util.concurrent.ConcurrentHashMap

class FavoriteEventRegistryImpl : FavoriteEventRegistry {

    private val callbacks = ConcurrentHashMap<String, () -> Unit>()

    override fun register(uniqueKey: String, onUpdated: () -> Unit) {
        // Registering a key that already exists replaces its earlier callback.
        callbacks[uniqueKey] = onUpdated
    }

    override fun notifyListeners() {
        callbacks.forEach { (_, callback) ->
            callback()
        }
    }

    override fun unregister(uniqueKey: String) {
        callbacks.remove(uniqueKey)
    }
}
