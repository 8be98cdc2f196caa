package app.viewmodel2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineScope] that has a [close] method. Closing it cancels the job of its context. It is
 * registered in [CloseableRegistry] to keep track of the scope.
 */
class CloseableScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    /**
     * Shares the given scope's context, so closing this also cancels that scope's job.
     */
    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    /**
     * Does nothing when the context holds no Job.
     */
    override fun close() = coroutineContext.cancel()
}
