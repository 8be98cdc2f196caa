package app.provider

import app.error.message.UniqueIdStore

/**
 * Keeps one instance per unique id, made by [provide] on the first request for that id (the player
 * accessibility providers: one controller per player session).
 */
abstract class BaseProvider<T> : UniqueIdStore<T> {

    private val instances: HashMap<String, T> = HashMap()

    abstract fun provide(): T

    override fun removeByUniqueId(uniqueId: String) {
        instances.remove(uniqueId)
    }

    override fun findByUniqueId(uniqueId: String): T = instances.getOrPut(uniqueId) { provide() }
}
