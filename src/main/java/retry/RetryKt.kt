package retry

import result.ApiResult
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Default context for both the attempts and the delays between them.
 */
private val defaultDispatcher: CoroutineContext = Dispatchers.IO

/**
 * Retries [block] N [times] with a growing delay between each retry according to [initialDelayMs], [maxDelayMs] and
 * [increaseDelayFactor] if [block] returns a [Result.ErrorReport] and [errorPredicate] returns `true`.
 */
public suspend fun <T> retry(
    times: Int = 3,
    initialDelayMs: Long = 100,
    maxDelayMs: Long = 2000,
    increaseDelayFactor: Double = 2.0,
    dispatcher: CoroutineContext = defaultDispatcher,
    errorPredicate: (Throwable) -> Boolean = { true },
    block: suspend (() -> Result<T>),
) = withContext(dispatcher) {
    var currentDelayMs = initialDelayMs
    // Only times - 1 attempts can be retried; the last one below always returns its result. With
    // times <= 1 this loop is skipped and block runs once.
    repeat(times - 1) {
        val result = block()
        if (result is Result.Success) {
            return@withContext result
        }
        // Any non-Success result is cast to ErrorReport. A false predicate returns the failure at
        // once, without waiting.
        if (!errorPredicate((result as Result.ErrorReport).throwable)) {
            return@withContext result
        }
        delay(currentDelayMs)
        // With the defaults the waits are 100 then 200 ms. The delay doubles each round and never
        // exceeds maxDelayMs.
        currentDelayMs = (currentDelayMs * increaseDelayFactor).toLong().coerceAtMost(maxDelayMs)
    }

    return@withContext block()
}

/**
 * Retries [block] N [times] with a growing delay between each retry according to [initialDelayMs], [maxDelayMs] and
 * [increaseDelayFactor] if [block] returns an [ApiResult.Failure] and [errorPredicate] returns `true`.
 */
public suspend fun <SUCCESS, ERROR> retryWithOutcome(
    times: Int = 3,
    initialDelayMs: Long = 100,
    maxDelayMs: Long = 2000,
    increaseDelayFactor: Double = 2.0,
    dispatcher: CoroutineContext = defaultDispatcher,
    errorPredicate: (ERROR) -> Boolean = { true },
    block: suspend (() -> ApiResult<SUCCESS, ERROR>),
) = withContext(dispatcher) {
    var currentDelayMs = initialDelayMs
    // Same attempt and delay rules as retry, applied to ApiResult.
    repeat(times - 1) {
        val result = block()
        if (result is ApiResult.Success) {
            return@withContext result
        }
        if (!errorPredicate((result as ApiResult.Failure).error)) {
            return@withContext result
        }
        delay(currentDelayMs)
        currentDelayMs = (currentDelayMs * increaseDelayFactor).toLong().coerceAtMost(maxDelayMs)
    }

    return@withContext block()
}

/**
 * Returns `true` when [error] is not one of the [cancellationErrors].
 */
private fun <T, U> isCancellationError(error: T, cancellationErrors: List<U>): Boolean {
    // An empty list makes every failure retryable. Matching uses ==.
    return cancellationErrors.none { it == error }
}

/**
 * Retries @[block] with a growing delay between each retry according to [initialDelayMs], [maxDelayMs] and
 * [increaseDelayFactor] if [block] returns an [ApiResult.Failure] and the error is not included in the
 * [cancellationErrors] list.
 */
public suspend fun <SUCCESS, ERROR> retryOnErrors(
    times: Int = 3,
    initialDelayMs: Long = 100,
    maxDelayMs: Long = 2000,
    increaseDelayFactor: Double = 2.0,
    dispatcher: CoroutineContext = defaultDispatcher,
    cancellationErrors: List<ERROR> = emptyList(),
    block: suspend (() -> ApiResult<SUCCESS, ERROR>),
) = retryWithOutcome(
    times = times,
    initialDelayMs = initialDelayMs,
    maxDelayMs = maxDelayMs,
    increaseDelayFactor = increaseDelayFactor,
    dispatcher = dispatcher,
    errorPredicate = { error -> isCancellationError(error, cancellationErrors) },
    block = block,
)
