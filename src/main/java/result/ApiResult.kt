/*
 * Success holds the value and Failure the typed error; the extension functions read one side,
 * either as null when it is absent or through a cast that throws when the other side is present.
 */
package result

/**
 * The outcome of a call that either gives a value or fails with a typed error.
 */
sealed class ApiResult<out SUCCESS, out ERROR> {
    data class Success<out SUCCESS>(val data: SUCCESS) : ApiResult<SUCCESS, Nothing>() {
        val value: SUCCESS get() = data
    }

    data class Failure<out ERROR>(val error: ERROR) : ApiResult<Nothing, ERROR>()

    val isSuccess: Boolean get() = this is Success
}

/**
 * A Success holding null also gives null, so a null alone does not tell it from a failure.
 */
fun <SUCCESS, ERROR> ApiResult<SUCCESS, ERROR>.successOrNull(): SUCCESS? = (this as? ApiResult.Success)?.data

fun <SUCCESS, ERROR> ApiResult<SUCCESS, ERROR>.valueOrNull(): SUCCESS? = successOrNull()

fun <SUCCESS, ERROR> ApiResult<SUCCESS, ERROR>.getOrNull(): SUCCESS? = successOrNull()

fun <SUCCESS, ERROR> ApiResult<SUCCESS, ERROR>.errorOrNull(): ERROR? = (this as? ApiResult.Failure)?.error

/**
 * On a Failure the cast throws ClassCastException; unwrapError and requireError throw it the same
 * way on a Success.
 */
fun <SUCCESS, ERROR> ApiResult<SUCCESS, ERROR>.unwrapValue(): SUCCESS = (this as ApiResult.Success).data

fun <SUCCESS, ERROR> ApiResult<SUCCESS, ERROR>.unwrapError(): ERROR = (this as ApiResult.Failure).error

fun <SUCCESS, ERROR> ApiResult<SUCCESS, ERROR>.requireError(): ERROR = unwrapError()
