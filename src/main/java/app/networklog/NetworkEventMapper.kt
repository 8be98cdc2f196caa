/*
 * Turns a Retrofit response into a NetworkEvent for logging. Successful responses become a
 * SuccessEvent; all others become an ErrorEvent that also carries payload text. Both events record
 * the service name, a method name prefixed with the capitalized HTTP verb, the request URL and its
 * map form, the status code, and the elapsed time taken from the raw OkHttp timestamps.
 */
package app.networklog

import app.httputil.urlToMap
import com.syvetro.fx.core.services.logging.models.NetworkEvent
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import retrofit2.Response
import java.util.Locale

/**
 * Difference between OkHttp's request-sent and response-received timestamps: sent at 1000 and
 * received at 1250 gives 250.
 */
fun okhttp3.Response.elapsedMillis(): Long = receivedResponseAtMillis - sentRequestAtMillis

/**
 * For a GET request and loggingMethodName "FetchMedia", the verb is lowercased to "get", its first
 * letter is titlecased to "Get", and the result is "GetFetchMedia". Locale.ENGLISH keeps the
 * casing the same whatever the device locale is.
 */
private fun Response<*>.buildLoggingMethodName(loggingMethodName: String): String {
    val httpMethod = raw().request.method
        .lowercase(Locale.ENGLISH)
        .replaceFirstChar { char ->
            if (char.isLowerCase()) {
                char.titlecase(Locale.ENGLISH)
            } else {
                char.toString()
            }
        }
    return "$httpMethod$loggingMethodName"
}

// Peeks the buffered error body so it stays readable for other consumers.
fun Response<*>.responseBodyOf(): ResponseBody? {
    // There is no error body on a successful response, so null comes back there.
    val source = errorBody()?.source() ?: return null
    val peeked = source.buffer.peek()
    return peeked.asResponseBody()
}

private fun Response<*>.errorEvent(
    serviceName: String,
    loggingMethodName: String,
): NetworkEvent.ErrorEvent {
    val rawResponse = raw()
    val url = rawResponse.request.url
    // The payload is the peeked error body text, or the HTTP status message when there is no error
    // body.
    return NetworkEvent.ErrorEvent(
        serviceName,
        buildLoggingMethodName(loggingMethodName),
        url.toString(),
        url.urlToMap(),
        code().toString(),
        rawResponse.elapsedMillis(),
        responseBodyOf()?.string() ?: message() ?: "No payload",
    )
}

/**
 * Retrofit's isSuccessful is true for status codes 200 through 299, so redirects and errors both
 * take the ErrorEvent path.
 */
fun Response<*>.toNetworkEvent(
    serviceName: String,
    loggingMethodName: String,
): NetworkEvent =
    if (isSuccessful) {
        successEvent(serviceName, loggingMethodName)
    } else {
        errorEvent(serviceName, loggingMethodName)
    }

private fun Response<*>.successEvent(
    serviceName: String,
    loggingMethodName: String,
): NetworkEvent.SuccessEvent {
    val rawResponse = raw()
    val url = rawResponse.request.url
    return NetworkEvent.SuccessEvent(
        serviceName,
        buildLoggingMethodName(loggingMethodName),
        url.toString(),
        url.urlToMap(),
        code().toString(),
        rawResponse.elapsedMillis(),
    )
}
