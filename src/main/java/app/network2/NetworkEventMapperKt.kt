package app.network2

import com.syvetro.fx.core.services.logging.models.NetworkEvent
import dk.headersToMap
import ds.ApiErrorBody
import ds.RawResponse
import app.service.ServiceType
import lx.ApiResponse
import java.util.Locale

/**
 * The HTTP method is lowercased, its first letter is capitalised, and the service type value is
 * appended; for example, "GET" with value "Feed" gives "GetFeed".
 */
private fun <T> ApiResponse<T>.buildEventName(loggingModelName: ServiceType) =
    raw()
        .request()
        .method()
        .lowercase(Locale.ENGLISH)
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString() } + loggingModelName.value

/**
 * This is the time in milliseconds between sending the request and receiving the response.
 */
private fun RawResponse.computeElapsedTime(): Long =
    receivedAtMillis() - sentAtMillis()

private fun <T> ApiResponse<T>.createSuccessEvent(
    serviceName: String,
    loggingModelName: ServiceType
) : NetworkEvent.SuccessEvent {
    val rawResponse = raw()
    // These headers come from the request, not from the response.
    val headers = rawResponse.request().headers()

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
    val headers = rawResponse.request().headers()

    return NetworkEvent.ErrorEvent(
        serviceName = serviceName,
        event = buildEventName(loggingModelName),
        headers = headers.toString(),
        taglessHeaders = headers.headersToMap(),
        responseCode = code().toString(),
        responseTime = rawResponse.computeElapsedTime(),
        errorBody = extractErrorBody()?.message() ?: ""
    )
}

/**
 * The event type is chosen by isSuccessful; only error events carry an error body message.
 */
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
 * A null anywhere along the errorBody, details, info, details chain gives null instead of
 * throwing.
 */
fun <T> ApiResponse<T>.extractErrorBody(): ApiErrorBody? =
    errorBody()
        ?.details()
        ?.info()
        ?.details()
        ?.let { ApiErrorBody.of(it) }
