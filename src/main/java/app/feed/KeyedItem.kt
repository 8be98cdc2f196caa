/*
 * Items expose an optional key; both defaults here return null.
 */
package app.feed

interface KeyedItem {
    val key: String?
        get() = null

    object KeyedItemDefaults {
        @JvmStatic
        fun getKeyDefault(item: KeyedItem): String? = null
    }
}
