package kotlinx.coroutines.bridge

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The base CoroutineFacade extends: Kotlin's coroutine-suspended marker, which a suspending call returns
 * when it did not complete at once.
 */
open class CoroutineIntrinsics {
    companion object {
        fun getSuspendedMarker(): Any? = COROUTINE_SUSPENDED
    }
}
