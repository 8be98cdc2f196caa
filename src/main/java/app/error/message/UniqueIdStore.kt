package app.error.message

/**
 * Save object according to its unique identifier ([uniqueId]).
 *
 * @param T Type of value.
 */
internal interface UniqueIdStore<T> {
  /**
   * Removes the element with [uniqueId] from the store.
   *
   * @return The object associated with the key.
   */
  fun removeByUniqueId(uniqueId: String): T

  /**
   * No return type is declared, so callers get Unit, not the element.
   */
  fun findByUniqueId(uniqueId: String)
}
