/*
 * Map helpers that drop null values and rename underscore keys to dotted keys, while either
 * stringifying values or truncating floating-point values.
 */
package maputil

internal fun <K : Any, V : Any> Map<K, V?>.dropNullValues(): Map<K, V> = mapNotNull {
    it.value?.let { value -> it.key to value }
}.toMap()

/**
 * A null value becomes an empty string rather than being dropped, so {a_b=null} yields {a.b=""}.
 */
internal fun Map<String, Any?>.stringifyValues(): Map<String, String> = mapKeys { it.key.replace('_', '.') }
    .mapValues {
        it.value?.toString().orEmpty()
    }

/**
 * Floats and doubles truncate toward zero, so 2.9 becomes 2 and -2.9 becomes -2, and null values
 * are removed afterwards.
 */
internal fun Map<String, Any?>.truncateFloatingValues(): Map<String, Any?> = mapKeys { it.key.replace('_', '.') }
    .mapValues {
        when (val value = it.value) {
            is Float -> value.toInt()
            is Double -> value.toInt()
            else -> value
        }
    }
    .dropNullValues()
