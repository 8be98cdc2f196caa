/*
 * Records an event as a Crashlytics custom key on the shared instance, turning the value into a
 * string first.
 */
package app.crashlytics

import app.cache.TypedStore
import app.messaging.callbacks.EventSink
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Generic key logger for crashlytics keys. */
class CrashlyticsKeyLogger(private val serializationService: TypedStore) : EventSink {
  override fun logEvent(key: String, value: Any) {
    val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
    // Strings, Booleans and the four numeric types use toString, so 3 becomes "3"; any other value
    // goes through the store's serializer.
    val serializedValue =
        when (value) {
          is String,
          is Boolean,
          is Double,
          is Float,
          is Int,
          is Long -> value.toString()
          else -> serializationService.serialize(value)
        }
    firebaseCrashlytics.setCustomKey(key, serializedValue)
  }
}
