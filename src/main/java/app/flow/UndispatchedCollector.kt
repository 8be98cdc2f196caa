/*
 * Forwards each value to the downstream collector inside a fixed coroutine context without
 * redispatching; the file-level suppression lets it call the kotlinx.coroutines internals this
 * relies on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/** Flow collector that delegates emit() to downstream.emit() in the given CoroutineContext. */
private class UndispatchedCollector<T>(
    downstream: FlowCollector<T>,
    emitContext: CoroutineContext
) : FlowCollector<T> {
    private val context: CoroutineContext = emitContext
    /**
     * Computed once at construction and reused for every emit instead of per value.
     */
    private val contextState: Any = threadContextElements(emitContext)
    /**
     * Built once so emit passes the same function object to withContextUndispatched each time.
     */
    private val emitRef: suspend (T) -> Unit = { value -> downstream.emit(value) }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, contextState, emitRef)
    }
}
