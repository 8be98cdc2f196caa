/*
 * Starts coroutines from plain functions that take a continuation, using the standard library's
 * internal continuation classes that the file-level suppressions make reachable.
 * createCoroutineUnintercepted returns a continuation that runs the block when first resumed,
 * intercepted applies the context's interceptor where it can, and createCoroutineWithParam runs
 * the block at once. Non-empty contexts get ContinuationImpl-based wrappers and empty ones the
 * restricted variants, and every completion passes through probeCoroutineCreated first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package kotlinx.coroutines.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

internal object CoroutineCreators {

    fun <R, T> createCoroutineUnintercepted(
        block: (R, Continuation<T>) -> Any?,
        receiver: R,
        completion: Continuation<T>,
    ): Continuation<Unit> {
        val probeCompletion = probeCoroutineCreated(completion)
        // A compiled suspend lambda already knows how to build its own coroutine, so it is asked
        // directly; any other function is wrapped in a two-step state machine.
        return if (block is BaseContinuationImpl)
            block.create(receiver, probeCompletion)
        else {
            val context = probeCompletion.context
            // The restricted base class is used only for an empty context, since it accepts no
            // other context.
            if (context == EmptyCoroutineContext)
                UnconfinedCreatedCoroutine<R, T>(probeCompletion, block, receiver)
            else
                ContextCreatedCoroutine<R, T>(probeCompletion, context, block, receiver)
        }
    }

    fun <T> intercepted(completion: Continuation<T>): Continuation<T> {
        // Only ContinuationImpl carries an interceptable context; any other continuation is
        // returned unchanged.
        val continuation = completion as? ContinuationImpl
        return continuation?.intercepted() ?: completion
    }

    fun <R, P, T> createCoroutineWithParam(
        block: (R, P, Continuation<T>) -> Any?,
        receiver: R,
        param: P,
        completion: Continuation<T>
    ): Any? {
        // The block runs on the caller's thread, and its return value, either a result or the
        // suspension marker, goes back to the caller; a later resumption reaches completion
        // through the wrapper.
        val wrappedCompletion = createCompletion(probeCoroutineCreated(completion))
        return block.invoke(receiver, param, wrappedCompletion)
    }

    private fun <T> createCompletion(completion: Continuation<T>): Continuation<T> =
        if (completion.context == EmptyCoroutineContext)
            UnconfinedCompletion(completion)
        else
            ContextCompletion(completion, completion.context)

    private class UnconfinedCreatedCoroutine<R, T>(
        completion: Continuation<T>,
        val block: (R, Continuation<T>) -> Any?,
        val receiver: R,
    ) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
        // 0 before the block starts, 1 while it runs or is suspended, 2 after its outcome was
        // passed on; a third resume fails.
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? =
            when (label) {
                // First resume starts the block.
                0 -> {
                    label = 1
                    // A failed start is thrown here, so the block never runs.
                    result.getOrThrow()
                    block(receiver, this as Continuation<T>)
                }
                // Second resume hands the block's outcome on.
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> error("This coroutine had already completed")
            }
    }

    private class ContextCreatedCoroutine<R, T>(
        completion: Continuation<T>,
        context: CoroutineContext,
        val block: (R, Continuation<T>) -> Any?,
        val receiver: R,
    ) : ContinuationImpl(completion as Continuation<Any?>, context) {
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? =
            when (label) {
                // First resume starts the block.
                0 -> {
                    label = 1
                    result.getOrThrow()
                    block(receiver, this as Continuation<T>)
                }
                // Second resume hands the block's outcome on.
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> error("This coroutine had already completed")
            }
    }

    private class UnconfinedCompletion<T>(
        completion: Continuation<T>
    ) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
        override fun invokeSuspend(result: Result<Any?>) = result.getOrThrow()
    }

    private class ContextCompletion<T>(
        completion: Continuation<T>,
        context: CoroutineContext
    ) : ContinuationImpl(completion as Continuation<Any?>, context) {
        override fun invokeSuspend(result: Result<Any?>) = result.getOrThrow()
    }
}
