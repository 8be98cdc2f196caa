package caching

/**
 * A cache of values of one type under string keys.
 */
interface KeyValueCache<T> {

    operator fun get(key: String): T?

    fun put(key: String, value: T)

    fun remove(key: String)
}
