package persistent.set

/**
 * Marks a missing neighbour in a [PersistentSetLink], so that null stays a valid element.
 */
internal object EndOfChain
