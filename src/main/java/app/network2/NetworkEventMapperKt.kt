/*
 * Turns a Retrofit response into a network logging event. createNetworkEvent picks a success or an
 * error event from the response status. Both kinds carry the service name, an event name made from
 * the HTTP method and the service type, the request headers as text and as a map, the status code
 * and the elapsed time. The error event also carries a peeked copy of the error body.
 */
package app.network2

import com.syvetro.fx.core.services.logging.models.NetworkEvent
import okhttp3.Headers
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.Response as RawResponse
import app.service.ServiceType
import retrofit2.Response as ApiResponse
import java.util.Locale

/**
 * The method is lowercased and then its first letter is titlecased, so GET becomes Get, and the
 * service type value is appended.
 */
private fun <T> ApiResponse<T>.buildEventName(loggingModelName: ServiceType) =
    raw()
        .request
        .method
        .lowercase(Locale.ENGLISH)
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString() } + loggingModelName.value

/**
 * Milliseconds from when the request was sent to when the response was received, taken from
 * OkHttp's timestamps.
 */
private fun RawResponse.computeElapsedTime(): Long =
    receivedResponseAtMillis - sentRequestAtMillis

private fun <T> ApiResponse<T>.createSuccessEvent(
    serviceName: String,
    loggingModelName: ServiceType
) : NetworkEvent.SuccessEvent {
    val rawResponse = raw()
    // The logged headers are those of the request, not the response.
    val headers = rawResponse.request.headers

    return NetworkEvent.SuccessEvent(
        serviceName = serviceName,
        event = buildEventName(loggingModelName),
        headers = headers.toString(),
        taglessHeaders = headers.headersToMap(),
        responseCode = code().toString(),
        responseTime = rawResponse.computeElapsedTime()
    )
}

private fun <T> ApiResponse<T>.createErrorEvent(
    serviceName: String,
    loggingModelName: ServiceType
) : NetworkEvent.ErrorEvent {
    val rawResponse = raw()
    val headers = rawResponse.request.headers

    return NetworkEvent.ErrorEvent(
        serviceName = serviceName,
        event = buildEventName(loggingModelName),
        headers = headers.toString(),
        taglessHeaders = headers.headersToMap(),
        responseCode = code().toString(),
        responseTime = rawResponse.computeElapsedTime(),
        errorBody = extractErrorBody()?.string() ?: ""
    )
}

internal fun <T> ApiResponse<T>.createNetworkEvent(
    serviceName: String,
    loggingModelName: ServiceType
): NetworkEvent =
    if (isSuccessful()) {
        createSuccessEvent(serviceName, loggingModelName)
    } else {
        createErrorEvent(serviceName, loggingModelName)
    }

/**
 * A copy of the error body, read from a peek of its buffer so the body itself stays readable;
 * null when the response has none.
 */
fun <T> ApiResponse<T>.extractErrorBody(): ResponseBody? =
    errorBody()
        ?.source()
        ?.buffer
        ?.peek()
        ?.asResponseBody()

/**
 * Each header name with its value; a repeated name keeps its last value.
 */
private fun Headers.headersToMap(): Map<String, String> =
    associate { (name, value) -> name to value }
