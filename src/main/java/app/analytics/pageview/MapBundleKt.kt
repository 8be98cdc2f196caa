/*
 * Converts a map into an Android Bundle, putting each value as a string under its key's text.
 */
package app.analytics.pageview

import android.os.Bundle
import androidx.core.os.bundleOf

private fun <K, V : String> Map<K, V>.mapToBundle(): Bundle {
    val bundle = bundleOf()
    for (key in this.keys) bundle.putString(key.toString(), this[key])
    return bundle
}

fun Map<String, String>.toBundle(): Bundle {
    return mapToBundle()
}
