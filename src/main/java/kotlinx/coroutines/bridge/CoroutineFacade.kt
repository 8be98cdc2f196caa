/*
 * Exposes the coroutine-creation helpers as static methods for Java callers: each one delegates
 * unchanged to CoroutineCreators, except getSuspendedMarker, which forwards to
 * CoroutineIntrinsics. @JvmStatic puts each method on CoroutineFacade itself, so Java code calls
 * CoroutineFacade.intercepted(...) directly rather than going through Companion.
 */
package kotlinx.coroutines.bridge

import kotlin.coroutines.Continuation

class CoroutineFacade : CoroutineIntrinsics() {

    companion object {
        @JvmStatic
        fun <R, T> createCoroutineUnintercepted(
            block: (R, Continuation<T>) -> Any?,
            receiver: R,
            completion: Continuation<T>
        ): Continuation<Unit> =
            CoroutineCreators.createCoroutineUnintercepted(block, receiver, completion)

        @JvmStatic
        fun <T> intercepted(completion: Continuation<T>): Continuation<T> =
            CoroutineCreators.intercepted(completion)

        @JvmStatic
        fun <R, P, T> createCoroutineWithParam(
            block: (R, P, Continuation<T>) -> Any?,
            receiver: R,
            param: P,
            completion: Continuation<T>
        ): Any? = CoroutineCreators.createCoroutineWithParam(
            block,
            receiver,
            param,
            completion
        )

        @JvmStatic
        fun getSuspendedMarker(): Any? =
            CoroutineIntrinsics.getSuspendedMarker()
    }
}
