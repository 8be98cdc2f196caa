package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

/**
 * Acts as a registry to store and manage a collection of [AutoCloseable] instances, some of them
 * grouped by unique keys.
 */
internal class CloseableRegistry {
    /**
     * Read outside the lock as a quick check before touching the collections.
     */
    @Volatile
    private var isClosed = false
    private val lock = ViewModelComponentBase()
    private val keyedCloseables: MutableMap<String, AutoCloseable> = mutableMapOf()
    private val closeables: MutableSet<AutoCloseable> = mutableSetOf()

    constructor()

    /**
     * Stored under the view model scope's job key, so getCloseable with that key returns it and
     * clear2() cancels it.
     */
    constructor(viewModelScope: CoroutineScope) {
        this.addKeyedCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            viewModelScope.asCloseableScope(),
        )
    }

    constructor(vararg closeables: AutoCloseable) {
        this.closeables.addAll(closeables)
    }

    constructor(
        viewModelScope: CoroutineScope,
        vararg closeables: AutoCloseable,
    ) : this(viewModelScope) {
        this.closeables.addAll(closeables)
    }

    /**
     * Exceptions from close() are rethrown wrapped in RuntimeException; a null closeable is a
     * no-op.
     */
    private fun closeAndWrap(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun addCloseable(closeable: AutoCloseable) {
        // Once cleared, a late closeable is closed at once instead of being stored.
        if (isClosed) {
            closeAndWrap(closeable)
            return
        }
        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    /**
     * Adds a [closeable] associated with a unique [key] to the registry.
     *
     * The workflow is as follow.
     *
     *    * Check if the registry is closed. If it is, the closeable is immediately closed, and the
     *    operation returns.
     *    * If the registry is open, add the [closeable] to the [keyedCloseables] map.
     *    * As a side effect, if a [closeable] with the given [key] already existed, it will be closed
     *    to prevent resource leaks.
     *
     * This function ensures that closeables are managed properly within the registry, closing
     * them if necessary to maintain a coherent state.
     *
     * @param key The unique key associated with the closeable.
     * @param closeable The closeable object to be added to the registry.
     * @throws RuntimeException If an error occurs during the closing process.
     */
    fun addKeyedCloseable(
        key: String,
        closeable: AutoCloseable,
    ) {
        if (isClosed) {
            closeAndWrap(closeable)
            return
        }
        // put returns the entry previously stored under key, which is closed after the lock is
        // released.
        val oldCloseable = synchronized(lock) { keyedCloseables.put(key, closeable) }
        closeAndWrap(oldCloseable)
    }

    /**
     * Closes every registered closeable and marks the registry as closed.
     */
    fun clear2() {
        // Only the first call closes anything; later calls return at once.
        if (isClosed) {
            return
        }
        // Set before closing, so adds arriving meanwhile close their own closeable instead of
        // registering it.
        isClosed = true
        synchronized(lock) {
            // Keyed closeables close before unkeyed ones; an exception from any close() propagates
            // out of the loop.
            keyedCloseables.values.forEach { closeable -> closeAndWrap(closeable) }
            closeables.forEach { closeable -> closeAndWrap(closeable) }
            closeables.clear()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : AutoCloseable> getCloseable(key: String): T? =
        synchronized(lock) {
            // Null when nothing is stored under key; T is erased, so the cast is not checked here.
            keyedCloseables[key] as? T
        }
}
