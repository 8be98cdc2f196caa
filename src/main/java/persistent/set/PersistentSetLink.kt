package persistent.set

/**
 * The neighbours of one element of a [PersistentOrderedSet]; [EndOfChain] where there is none.
 */
internal class PersistentSetLink(val previous: Any? = EndOfChain, val next: Any? = EndOfChain) {
    fun withNext(newNext: Any?) = PersistentSetLink(previous, newNext)

    fun withPrevious(newPrevious: Any?) = PersistentSetLink(newPrevious, next)

    fun hasNext() = next !== EndOfChain

    fun hasPrevious() = previous !== EndOfChain
}
