package app.error.message

/**
 * Save object according to its unique identifier ([uniqueId]).
 *
 * @param T Type of value.
 */
interface UniqueIdStore<T> {
  /**
   * Removes the element with [uniqueId] from the store.
   */
  fun removeByUniqueId(uniqueId: String)

  /**
   * @return The object associated with the key.
   */
  fun findByUniqueId(uniqueId: String): T
}
