package cache

import app.cache.TypedStore
import com.google.gson.Gson
import kotlin.reflect.KClass

/** Writes values as JSON text and reads them back with Gson. */
class DefaultCache(private val gson: Gson = Gson()) : TypedStore {

    override fun <T> serialize(params: T): String = gson.toJson(params)

    override fun <T : Any> read(params: String, type: KClass<T>): T = gson.fromJson(params, type.java)
}
