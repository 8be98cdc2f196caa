/*
 * Walks an insertion-ordered set by following each element's next link from the first element. It
 * counts steps against the map's size to decide when to stop, instead of checking for an end
 * marker.
 */
package persistent.set

import java.util.ConcurrentModificationException

internal open class PersistentSetIterator<E>(
    private var nextElement: Any?,
    private val map: Map<E, PersistentSetLink>,
) : Iterator<E> {
    private var index: Int = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        ensureHasNext()
        val lastElement = nextElement
        index++
        val link = map[lastElement]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($lastElement) has changed after it was added to the persistent set.",
            )
        nextElement = link.next
        @Suppress("UNCHECKED_CAST")
        return lastElement as E
    }

    private fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }
}
