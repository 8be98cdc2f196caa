/*
 * Bridges Play services Tasks into coroutines, either as a read-only Deferred or by suspending
 * until the task finishes. Both paths settle at once when the task has already completed and
 * otherwise register a completion listener. A failure becomes an exception, a canceled task
 * becomes coroutine cancellation, and a success delivers the result.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine

fun <T> Task<T>.asDeferred(): Deferred<T> =
    asDeferredWithCancellation<T>(cancellationTokenSource = null)

private fun <T> Task<T>.asDeferredWithCancellation(
    cancellationTokenSource: CancellationTokenSource?
): Deferred<T> {
    val deferred = CompletableDeferred<T>().apply {
        // An already finished task settles the deferred at once. The exception is checked before
        // the canceled flag, so a failed task is reported as a failure.
        if (isComplete) {
            if (exception != null) {
                completeExceptionally(exception!!)
            } else if (isCanceled) {
                cancel()
            } else {
                complete(result)
            }
        } else {
            addOnCompleteListener(DirectExecutor.executor) { task ->
                if (task.exception != null) {
                    completeExceptionally(task.exception!!)
                } else if (task.isCanceled) {
                    cancel()
                } else {
                    complete(task.result)
                }
            }
        }

        // When a token source is given, any completion of the deferred, including cancellation by
        // a caller, cancels that source.
        if (cancellationTokenSource != null) {
            invokeOnCompletion {
                cancellationTokenSource.cancel()
            }
        }
    }
    // Read-only view, so callers cannot complete the deferred themselves
    return object : Deferred<T> by deferred {}
}

suspend fun <T> Task<T>.await(): T =
    awaitWithCancellation<T>(cancellationTokenSource = null)

private suspend fun <T> Task<T>.awaitWithCancellation(
    cancellationTokenSource: CancellationTokenSource?
): T {
    // This fast path returns or throws without suspending when the task has already finished.
    if (isComplete) {
        val ex = exception
        if (ex != null) {
            throw ex
        } else if (isCanceled) {
            // This exception type is what coroutines treat as cancellation rather than as a
            // failure.
            throw CancellationException("Task $this was cancelled normally.")
        }
        return result
    }
    return suspendCancellableCoroutine<T> { continuation ->
        addOnCompleteListener(
            DirectExecutor.executor,
            OnCompleteListener { task ->
                if (task.exception != null) {
                    continuation.resumeWithException(task.exception!!)
                } else if (task.isCanceled) {
                    continuation.cancel()
                } else {
                    continuation.resume(task.result)
                }
            }
        )

        if (cancellationTokenSource != null) {
            // Cancelling the awaiting coroutine also cancels the token source.
            continuation.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }
        }
    }
}
