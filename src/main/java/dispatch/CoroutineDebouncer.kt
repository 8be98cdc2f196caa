package dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One job is shared by every function that debounce returns, so calls made through different
 * returned functions also cancel each other.
 */
internal class CoroutineDebouncer {
    private var job: Job? = null

    fun cancel() {
        job?.cancel()
    }

    // Each call cancels the pending one and runs the destination only after the delay has passed.
    fun <T> debounce(
        delayMillis: Long,
        scope: CoroutineScope,
        destinationFunction: suspend (T) -> Unit,
    ): (T) -> Unit {
        return { parameter: T ->
            job?.cancel()
            job = scope.launch {
                // With a 300 ms delay and calls at 0 and 100 ms, only the second one runs, at 400
                // ms.
                delay(delayMillis)
                destinationFunction(parameter)
            }
        }
    }
}
