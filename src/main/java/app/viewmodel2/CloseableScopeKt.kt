package app.viewmodel2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun CoroutineScope.asCloseableScope(): CloseableScope =
    CloseableScope(this)

/**
 * Creates a [CloseableScope] on the immediate main dispatcher, or on an empty context when no
 * main dispatcher is available.
 */
fun createMainCloseableScope(): CloseableScope {
    // Dispatchers.Main throws when no main dispatcher is available, as in plain JVM tests; the
    // scope then runs on an empty context.
    val dispatcherContext: CoroutineContext =
        try {
            Dispatchers.Main.immediate
        } catch (e: NotImplementedError) {
            EmptyCoroutineContext
        } catch (e: IllegalStateException) {
            EmptyCoroutineContext
        }
    // SupervisorJob keeps one failing child from cancelling its siblings; only close() cancels
    // them all.
    return CloseableScope(dispatcherContext + SupervisorJob())
}
