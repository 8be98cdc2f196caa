/*
 * Implements an immutable set that keeps insertion order. A persistent hash map links each element
 * to its previous and next elements, and the set itself holds the first and last elements. add and
 * remove return new sets whose maps share every untouched entry with the old one. Iteration starts
 * at the first element and follows the next links. The empty set uses EndOfChain for both ends.
 */
package persistent.set

import kotlin.collections.AbstractSet
import persistent.set.PersistentSet
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf

internal class PersistentOrderedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentMap<E, PersistentSetLink>,
) : AbstractSet<E>(), PersistentSet<E> {
    override val size: Int
        get() = hashMap.size

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return PersistentSetIterator(firstElement, hashMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): PersistentSet<E> {
        return when {
            // Adding an element that is already present returns this same instance, so the element
            // keeps its original position.
            hashMap.containsKey(element) -> this
            isEmpty() -> PersistentOrderedSet(
                firstElement = element,
                lastElement = element,
                hashMap = hashMap.put(element, PersistentSetLink()),
            )

            else -> {
                // Appending rewrites the old last element's link to point forward to the new
                // element, and stores a back link for the new one. For example, adding c to [a, b]
                // changes b's entry and adds c, leaving a's entry untouched.
                val lastLink = hashMap[lastElement as E]!!
                PersistentOrderedSet(
                    firstElement = firstElement,
                    lastElement = element,
                    hashMap = hashMap.put(lastElement, lastLink.withNext(element))
                        .put(element, PersistentSetLink(lastElement)),
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentSet<E> {
        // Removal joins the neighbours around the element. For example, removing b from [a, b, c]
        // points a forward to c and c back to a. If the element had no previous element, its next
        // becomes first; if it had no next, its previous becomes last. Removing an absent element
        // returns this instance.
        val link = hashMap[element] ?: return this
        var newHashMap = hashMap.remove(element)
        if (link.hasPrevious()) {
            val previousLink = newHashMap[link.previous as E]!!
            newHashMap = newHashMap.put(link.previous, previousLink.withNext(link.next))
        }
        if (link.hasNext()) {
            val nextLink = newHashMap[link.next as E]!!
            newHashMap = newHashMap.put(link.next, nextLink.withPrevious(link.previous))
        }
        return PersistentOrderedSet(
            firstElement = if (link.hasPrevious()) firstElement else link.next,
            lastElement = if (link.hasNext()) lastElement else link.previous,
            hashMap = newHashMap,
        )
    }

    companion object {
        /**
         * A single shared empty instance holds no elements, so the unchecked cast in empty() is
         * sound for any E.
         */
        private val EMPTY = PersistentOrderedSet<Any?>(EndOfChain, EndOfChain, persistentHashMapOf())

        /**
         * Returns the empty persistent insertion-ordered set.
         */
        internal fun <E> empty(): PersistentSet<E> {
            @Suppress("UNCHECKED_CAST")
            return EMPTY as PersistentSet<E>
        }
    }
}
