package app.util2

/**
 * Returns a new map; later pairs override earlier ones and existing keys.
 */
fun <K, V> Map<K, V>.plus(vararg pairs: Pair<K, V>): Map<K, V> {
    return plus(mapOf(*pairs))
}
