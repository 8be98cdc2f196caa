/*
 * Backs androidx preference screens with a fixed map from preference key to PreferenceInteractor,
 * so preference UI reads and writes go to those interactors. Typed getters look up the interactor
 * and read its value, falling back to the caller's default when the value is null. Typed setters
 * write the value, or clear it when null. A key absent from the map, and any string set call,
 * throws.
 */
package ott.android.feature.easteregg.subscription

import androidx.preference.PreferenceDataStore
import preferences.PreferenceInteractor

internal class MapPreferenceDataStore(
    private val preferenceMap: Map<String, PreferenceInteractor<*>>,
) : PreferenceDataStore() {
    private fun <T : Any> getValue(key: String): T? = getPreference<T>(key).getValue()

    /**
     * Throws IllegalStateException naming the key when the map has no entry, so a getter fails
     * before its default could be returned.
     */
    private fun <T : Any> getPreference(key: String): PreferenceInteractor<T> =
        preferenceMap[key] as? PreferenceInteractor<T> ?: error("Preference [$key] is not available")

    private fun <T : Any> putValue(
        key: String,
        value: T?,
    ) {
        // A null value can only arrive through putString, and it clears the stored value instead
        // of writing null.
        value?.let {
            getPreference<T>(key).setValue(it)
        } ?: getPreference<T>(key).clearValue()
    }

    override fun getBoolean(
        key: String,
        defValue: Boolean,
    ): Boolean = getValue<Boolean>(key) ?: defValue

    override fun getInt(
        key: String,
        defValue: Int,
    ): Int = getValue<Int>(key) ?: defValue

    override fun getString(
        key: String,
        defValue: String?,
    ): String? = getValue<String>(key) ?: defValue

    /**
     * No interactor holds string sets, so both set methods throw and no preference storing a
     * string set can use this store.
     */
    override fun getStringSet(
        key: String,
        defValues: Set<String?>?,
    ): Set<String?>? = throw UnsupportedOperationException("String Set not supported")

    override fun putBoolean(
        key: String,
        value: Boolean,
    ) {
        putValue(key, value)
    }

    override fun putInt(
        key: String,
        value: Int,
    ) {
        putValue(key, value)
    }

    override fun putString(
        key: String,
        value: String?,
    ) {
        putValue(key, value)
    }

    override fun putStringSet(
        key: String,
        values: Set<String?>?,
    ) = throw UnsupportedOperationException("String Set not supported")
}
