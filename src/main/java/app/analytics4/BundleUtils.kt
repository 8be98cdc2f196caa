/*
 * Copies a Bundle into a string map, giving an empty string for each key without a string value.
 */
package app.analytics4

import android.os.Bundle

fun bundleToMap(bundle: Bundle): Map<String, String> {
    return bundleToStringMap(bundle)
}

private fun bundleToStringMap(bundle: Bundle): Map<String, String> {
    val map = mutableMapOf<String, String>()
    for (key in bundle.keySet()) {
        val value = bundle.getString(key) ?: ""
        map[key] = value
    }
    return map
}
