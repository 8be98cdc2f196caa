/*
 * Turns an Android Handler into a coroutine dispatcher. dispatch posts each block to the handler,
 * and a delay posts a resume with postDelayed that is removed again if the coroutine is cancelled.
 * The default instance always posts; its immediate twin shares the handler and name and runs a
 * coroutine in place when it is already on that looper.
 */
package app.dispatch.android

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutine work by posting it to [handler]; [immediate] runs in place when already on the
 * handler's looper. [name] is what [toString] shows, the handler itself when null.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class HandlerDispatcher private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean,
) : MainDispatcher() {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    override val immediate: MainDispatcher by lazy {
        if (invokeImmediately) this else HandlerDispatcher(handler, name, true)
    }

    /**
     * Always true on the default instance. The immediate one returns false only when the calling
     * thread's looper is the handler's, and then the coroutine runs without a post.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // The runnable already runs on the handler's thread, so the coroutine is resumed there
        // without being posted a second time.
        val resume = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        handler.postDelayed(resume, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }

    override fun toString(): String = name ?: handler.toString()
}
