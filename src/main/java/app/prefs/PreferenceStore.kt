/*
 * Implements StringMessenger on Android SharedPreferences opened in private mode. Every write is
 * committed synchronously, and reads cast whatever value is stored to the caller's type parameter
 * without checking it.
 */
package app.prefs

import android.content.Context
import messaging.contract.StringMessenger

class PreferenceStore(
    appContext: Context,
    preferenceName: String? = null,
) : StringMessenger {
    /**
     * A null or blank name selects "<packageName>_preferences", the file name Android uses for an
     * app's default shared preferences.
     */
    private val preferences =
        if (preferenceName.isNullOrBlank()) {
            appContext.getSharedPreferences("${appContext.packageName}_preferences", Context.MODE_PRIVATE)
        } else {
            appContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        }

    /**
     * V is erased at runtime, so `as? V` cannot reject a mismatched type; a wrong type surfaces
     * later where the caller uses the value. A missing key gives null.
     */
    override fun <V> get(key: String): V? {
        @Suppress("UNCHECKED_CAST")
        return preferences.all[key] as? V
    }

    fun <V : Any> getOrDefault(
        key: String,
        defaultValue: V,
    ): V = get<V>(key) ?: defaultValue

    override fun <V> put(
        key: String,
        value: V,
    ) {
        val edit = preferences.edit()
        // Only these six value types are written. Any other type adds nothing to the edit, so the
        // commit that follows changes nothing.
        when (value) {
            is Boolean -> edit.putBoolean(key, value)
            is Float -> edit.putFloat(key, value)
            is Int -> edit.putInt(key, value)
            is Long -> edit.putLong(key, value)
            is String -> edit.putString(key, value)
            is Set<*> -> edit.putStringSet(key, value as Set<String>)
        }
        // commit writes to disk on the calling thread before returning.
        edit.commit()
    }

    /**
     * Returns the value stored before the write, or null if the key was absent.
     */
    override fun <V> replace(key: String, value: V): V? = get<V>(key).also { put(key, value) }

    override fun remove(key: String) {
        preferences.edit().remove(key).commit()
    }
}
