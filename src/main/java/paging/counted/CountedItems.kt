/*
 * Exposes items as a Sequence. The default getCount enumerates the whole sequence again on every
 * call.
 */
package paging.counted

interface CountedItems<T> {
    fun getItems(): Sequence<T>
    fun getCount(): Int = getItems().count()
}
