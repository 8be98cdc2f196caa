package persistent.set

/**
 * A read-only set whose changes return a new set and leave this one as it is.
 */
internal interface PersistentSet<out E> : Set<E> {
    fun add(element: @UnsafeVariance E): PersistentSet<E>

    fun remove(element: @UnsafeVariance E): PersistentSet<E>
}
