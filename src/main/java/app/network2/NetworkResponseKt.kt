/*
 * Converts results that wrap Retrofit responses into results holding the body, true, or Unit, and
 * logs successful calls to an analytics listener. Each converter rethrows any stored error with
 * getOrThrow and turns a non-2xx response into a NetworkingException with the response message and
 * code. Each one also catches every Throwable into an ErrorReport, so none of them throws.
 * logResponseEvent runs before a converter and returns its receiver unchanged.
 */
package app.network2

import app.logging2.AnalyticsListener
import app.service.ServiceType
import com.syvetro.fx.core.network.extensions.models.NetworkingException
import result.Result
import retrofit2.Response as ApiResponse

fun <T> Result<ApiResponse<T>>.toResponseResult(): Result<T> {
    return try {
        this.getOrThrow().let { apiResponse ->
            if (apiResponse.isSuccessful) {
                // A 2xx response with a null body also ends as an ErrorReport, holding this
                // NullPointerException.
                Result.Success(apiResponse.body() ?: throw NullPointerException("Response Body is Null"))
            } else {
                throw NetworkingException(apiResponse.message(), errorCode = apiResponse.code())
            }
        }
    } catch (e: Throwable) {
        Result.ErrorReport(e)
    }
}

fun <T> Result<ApiResponse<T>>.toBooleanResult(): Result<Boolean> {
    return try {
        this.getOrThrow().let { apiResponse ->
            if (apiResponse.isSuccessful) {
                Result.Success(true)
            } else {
                throw NetworkingException(apiResponse.message(), errorCode = apiResponse.code())
            }
        }
    } catch (e: Throwable) {
        Result.ErrorReport(e)
    }
}

fun <T> Result<ApiResponse<T>>.toUnitResult(): Result<Unit> {
    return try {
        this.getOrThrow().let { apiResponse ->
            if (apiResponse.isSuccessful) {
                Result.Success(Unit)
            } else {
                throw NetworkingException(apiResponse.message(), errorCode = apiResponse.code())
            }
        }
    } catch (e: Throwable) {
        Result.ErrorReport(e)
    }
}

fun <T> Result<ApiResponse<T>>.logResponseEvent(
        loggingModelName: ServiceType,
        serviceName: String,
        eventLogger: AnalyticsListener?
): Result<ApiResponse<T>> =
        apply {
            // Nothing is logged for a failed result or when the logger is null.
            if (this is Result.Success) {
                eventLogger?.logNetworkEvent(
                        loggingModelName = loggingModelName,
                        serviceName = serviceName,
                        response = value
                )
            }
        }

/**
 * A Success holding null becomes a failure with the given exception, and an ErrorReport becomes a
 * failure with its own exception.
 */
fun <T> Result<T?>.recover(
        exception: Exception = Exception("Try value was null")
): Result<T> =
        when (this) {
            is Result.Success -> {
                value?.let {
                    Result.success(it)
                } ?: Result.failure(exception)
            }
            is Result.ErrorReport -> Result.failure(this.exception)
        }

/**
 * The same steps called with the result as an argument, as OttRemote calls them:
 * toResponseResult(logResponseEvent(state, endpoint, name, logger)).
 */
@JvmName("logResponseEventOf")
fun <T> logResponseEvent(
        state: Result<ApiResponse<T>>,
        apiEndPoint: ServiceType,
        serviceName: String,
        logger: AnalyticsListener?
): Result<ApiResponse<T>> = state.logResponseEvent(apiEndPoint, serviceName, logger)

/**
 * Without these JVM names the plain functions would clash with the extensions, which compile to
 * the same static signature taking the result as their first parameter.
 */
@JvmName("toResponseResultOf")
fun <T> toResponseResult(result: Result<ApiResponse<T>>): Result<T> = result.toResponseResult()

@JvmName("toBooleanResultOf")
fun <T> toBooleanResult(result: Result<ApiResponse<T>>): Result<Boolean> = result.toBooleanResult()

@JvmName("toUnitResultOf")
fun <T> toUnitResult(result: Result<ApiResponse<T>>): Result<Unit> = result.toUnitResult()
