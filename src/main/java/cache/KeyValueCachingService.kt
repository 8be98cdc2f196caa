/*
 * Keeps values in a concurrent in-memory map keyed by string. It logs warnings on lookups of
 * missing keys, removal of unknown keys, empty keys and overwrites. Reads never throw, because any
 * exception raised during lookup yields the supplied default instead.
 */
package cache

import app.logging2.Logger
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import caching.KeyValueCache
import java.util.concurrent.ConcurrentHashMap

class KeyValueCachingService<T>(private val logger: Logger) : KeyValueCache<T> {
  companion object {
    private val TAG = DefaultLogServiceTag.create("Service", KeyValueCachingService::class.java.simpleName)
  }

  private val cache = ConcurrentHashMap<String, T>()

  override operator fun get(key: String): T? {
    // Passes null as the default, so a missing key returns null after the warning is logged.
    return this.getOrDefault(key, null)
  }

  fun getOrDefault(key: String, defaultValue: T?): T? {
    return try {
      if (!cache.containsKey(key)) {
        logger.log(LogLevel.WARN, TAG, "No value registered with the key : $key")
      }
      // ConcurrentHashMap holds no null values, so a null here means the key is absent, and the
      // default is used.
      cache[key] ?: defaultValue // Ensure returning default if value is null
    } catch (e: Exception) {
      defaultValue
    }
  }

  override fun remove(key: String) {
    if (key.isEmpty()) {
      // Returning the Unit result of log exits early, so an empty key never reaches the map.
      return logger.log(LogLevel.WARN, TAG, "key cannot be empty")
    }
    if (!cache.containsKey(key)) {
      return logger.log(LogLevel.WARN, TAG, "Key : $key is not registered")
    }
    cache.remove(key)
  }

  override fun put(key: String, value: T) {
    if (key.isEmpty()) {
      return logger.log(LogLevel.WARN, TAG, "Cannot register empty key")
    }
    if (cache.containsKey(key)) {
      // This only warns; the next line still replaces the old value.
      logger.log(LogLevel.WARN, TAG, "The key $key is already register, so value will be override")
    }
    cache[key] = value
  }
}
