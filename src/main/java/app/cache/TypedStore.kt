package app.cache

import fr.d_2

interface TypedStore {

    fun <T> serialize(params: T): String

    /**
     * The type is passed explicitly because the generic T is erased at runtime.
     */
    fun <T> read(params: String, type: d_2<T>): T

}
