/*
 * Turns values into strings and reads strings back as a KClass.
 */
package app.cache

import kotlin.reflect.KClass

interface TypedStore {

    fun <T> serialize(params: T): String

    fun <T : Any> read(params: String, type: KClass<T>): T

}
