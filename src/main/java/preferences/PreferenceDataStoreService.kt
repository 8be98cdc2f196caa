/*
 * Wraps a Preferences DataStore so callers write, remove and observe single values by name,
 * picking the typed key from a Kotlin type. Writes and removals are suspending edits; reads are a
 * Flow that re-emits on every store change.
 */
package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass

class PreferenceDataStoreService(
    private val dataStore: DataStore<Preferences>
) {

    // Maps a supported value type to the typed preference key stored under the given name.
    private fun <T: Any> getPreferenceKey(key: String, type: KClass<T>): Preferences.Key<T> {
        // The casts hold because each branch builds the key for exactly the matched class; any
        // other KClass, including a concrete Set class, throws IllegalStateException.
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            String::class -> stringPreferencesKey(key) as Preferences.Key<T>
            Int::class -> intPreferencesKey(key) as Preferences.Key<T>
            Boolean::class -> booleanPreferencesKey(key) as Preferences.Key<T>
            Double::class -> doublePreferencesKey(key) as Preferences.Key<T>
            Float::class -> floatPreferencesKey(key) as Preferences.Key<T>
            Long::class -> longPreferencesKey(key) as Preferences.Key<T>
            Set::class -> stringSetPreferencesKey(key) as Preferences.Key<T>
            else -> error("${type.simpleName} is not currently supported. Needs to be added")
        }
    }

    suspend fun <T: Any> setValue(key: String, value: T) {
        // Dispatches on the runtime type of value, not on T; an unsupported type throws inside the
        // edit, so nothing is written and setValue rethrows.
        dataStore.edit { preferences ->
            when (value) {
                is String -> preferences[stringPreferencesKey(key)] = value
                is Int -> preferences[intPreferencesKey(key)] = value
                is Boolean -> preferences[booleanPreferencesKey(key)] = value
                is Double -> preferences[doublePreferencesKey(key)] = value
                is Float -> preferences[floatPreferencesKey(key)] = value
                is Long -> preferences[longPreferencesKey(key)] = value
                is Set<*> -> preferences[stringSetPreferencesKey(key)] = value as Set<String>
                else -> error("${value::class.simpleName} is not currently supported. Needs to be added")
            }
        }
    }

    suspend fun <T: Any> clearValue(key: String, type: KClass<T>) {
        // type must match the one used when writing, so that the same typed key is built.
        dataStore.edit { it.remove(getPreferenceKey(key, type)) }
    }

    fun <T: Any> getValue(key: String, type: KClass<T>): Flow<T?> {
        // Emits null while the key is absent, and a new item on any store change, even when this
        // key is unchanged.
        return dataStore.data.map { it[getPreferenceKey(key, type)] }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun addValueIntoList(key: String, value: String) {
        // Reading and writing in one edit keeps the append atomic: stored {"a"} plus "b" gives
        // {"a","b"}, adding "a" again leaves it unchanged, and a missing key starts empty.
        dataStore.edit { prefs ->
            val preferenceKey = getPreferenceKey(key, Set::class)
            val defaultValue = prefs[preferenceKey] as? Set<String> ?: emptySet()
            prefs[stringSetPreferencesKey(key)] = defaultValue + value
        }
    }
}
