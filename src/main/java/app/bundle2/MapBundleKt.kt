package app.bundle2

import android.os.Bundle

/**
 * Dots in keys become underscores; values longer than 100 characters are cut to their first 100.
 */
fun Map<String, String>.toBundle(): Bundle {
    return entries.fold(Bundle()) { acc, entry ->
        acc.apply {
            // A 150-character value is stored as its first 100. Keys like "a.b" and "a_b" collide,
            // and the later entry wins.
            putString(
                entry.key.replace('.', '_'),
                entry.value.takeIf { it.length > 100 }?.substring(0 until 100) ?: entry.value
            )
        }
    }
}
