/*
 * Success carries the value and ErrorReport the throwable, and the extra property names and
 * aliases read the same fields; getOrThrow turns a failure back into a thrown exception.
 */
package result

/**
 * The outcome of a call that either gives a value or fails with a throwable.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>() {
        val data: T get() = value
    }

    data class ErrorReport(val throwable: Throwable) : Result<Nothing>() {
        val exception: Throwable get() = throwable
        val error: Throwable get() = throwable
    }

    typealias Failure = ErrorReport
    typealias Error = ErrorReport

    /**
     * Rethrows the stored throwable object itself, so its type and stack trace are those the
     * failing code produced.
     */
    fun getOrThrow(): T = when (this) {
        is Success -> value
        is ErrorReport -> throw throwable
    }

    fun requireData(): T = getOrThrow()

    companion object {
        fun <T> success(value: T): Result<T> = Success(value)

        fun <T> failure(throwable: Throwable): Result<T> = ErrorReport(throwable)

        fun <T> error(throwable: Throwable): Result<T> = ErrorReport(throwable)

        // Inline, so from a suspend caller the block may call suspend functions; any Throwable the
        // block throws becomes an ErrorReport instead of escaping.
        inline fun <T> runCatching(block: () -> T): Result<T> =
            try {
                Success(block())
            } catch (e: Throwable) {
                ErrorReport(e)
            }
    }
}
