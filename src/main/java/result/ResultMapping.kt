package result

/** The same result, with a failure's throwable replaced by [transform]'s; a success is kept. */
inline fun <T> Result<T>.mapErrorReport(transform: (Throwable) -> Throwable): Result<T> = when (this) {
    is Result.Success -> this
    is Result.ErrorReport -> Result.ErrorReport(transform(throwable))
}
