package app.dispatch.android

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Base for dispatchers that run their work through an Android Handler.
 */
@OptIn(InternalCoroutinesApi::class)
sealed class MainDispatcher : CoroutineDispatcher(), Delay {
    /**
     * Variant that may run work in place instead of posting when already on the right thread.
     */
    abstract val immediate: MainDispatcher
}
