/*
 * Unwraps a Retrofit response body and logs along the way, turning a null response, a failed
 * status or a null body into a NetworkingException.
 */
package app.network2

import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.core.network.extensions.models.NetworkingException
import result.ApiResult
import retrofit2.Response as ApiResponse

/**
 * A successful response with a null body is logged as an error and then thrown.
 */
fun <T, U> ApiResponse<T>?.toNetworkResult(
    tag: String,
    logger: Logger?
): ApiResult<T, U> = unwrapBody(tag, logger)?.let { body ->
    ApiResult.Success(data = body)
} ?: throw NetworkingException("ResponseBody should not be null").also { exception ->
    logger?.logError(
        msg = tag,
        throwable = exception
    )
}

fun <T> ApiResponse<T>?.unwrapBody(
    tag: String,
    logger: Logger?
): T? {
    if (this == null) {
        throw NetworkingException("Retrofit Instance should not be null")
    }
    if (isSuccessful) {
        logger?.log(LogLevel.INFO, tag, "Successful Response")
        logger?.log(LogLevel.DEBUG, tag, "Response was received from: "+
            if (raw().cacheResponse != null) "cache" else "server")

        return body()
    } else {
        // The error body text is used first, and the status message only when there is no error
        // body.
        throw NetworkingException(
            message = errorBody()?.string()
                ?: message(),
            errorCode = code()
        )
    }
}
