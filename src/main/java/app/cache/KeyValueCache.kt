/*
 * Keyed cache contract where each call picks its own value type V.
 */
package app.cache

interface KeyValueCache<in K> {

    fun <V> put(key: K, value: V)

    fun <V> get(key: K): V?

    fun <V> replace(key: K, value: V): V?

    fun remove(key: K)

}
