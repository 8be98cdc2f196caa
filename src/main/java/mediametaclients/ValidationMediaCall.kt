/*
 * Performs one media validation request, shared by the anonymous and signed-in validation
 * services. It builds the query URL, derives a per-call client with the timeout, executes the GET
 * on the IO dispatcher, reports success or error to the analytics listener and maps the outcome to
 * a Result. HTTP failures are classified by status code through httpExceptionOf, and socket
 * timeouts get their own exception. Other network failures and JSON failures each map to a
 * separate ApiMediaException.
 */
package mediametaclients

import app.logging2.AnalyticsListener
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.syvetro.fx.api.media.models.ApiMediaException
import com.syvetro.fx.api.media.models.Tech
import com.syvetro.fx.api.media.models.ValidationMediaMetaModel
import com.syvetro.fx.core.network.HttpException
import com.syvetro.fx.core.services.logging.models.NetworkEvent
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import result.Result

private const val SERVICE_NAME = "ValidationMedia"

/**
 * One GET of the media validation endpoint [endpoint] with the media's query params; a null
 * [manifestVersion] or [claims] is left out. Every call is reported to [eventLoggerService].
 */
internal suspend fun validateMediaCall(
    client: OkHttpClient,
    endpoint: String,
    timeoutMillis: Long,
    eventLoggerService: AnalyticsListener,
    mediaId: String,
    appCode: String,
    tech: Tech,
    manifestVersion: String?,
    manifestType: String,
    claims: String?,
): Result<ValidationMediaMetaModel> = withContext(Dispatchers.IO) {
    // Parameters are appended in this order and URL-encoded. tech is the enum constant's name in
    // lowercase, and the optional manifestVersion and claims appear only when they are non-null.
    val url = endpoint.toHttpUrl().newBuilder()
        .addQueryParameter("idMedia", mediaId)
        .addQueryParameter("appCode", appCode)
        .addQueryParameter("tech", tech.name.lowercase())
        .apply { manifestVersion?.let { addQueryParameter("manifestVersion", it) } }
        .addQueryParameter("manifestType", manifestType)
        .apply { claims?.let { addQueryParameter("claims", it) } }
        .build()
    // A fresh client made per call with newBuilder shares the caller's interceptors and connection
    // pool; it applies this call's timeout only when timeoutMillis is positive.
    val call = client.newBuilder()
        .apply { if (timeoutMillis > 0) callTimeout(timeoutMillis, TimeUnit.MILLISECONDS) }
        .build()
        .newCall(Request.Builder().url(url).get().build())
    try {
        call.execute().use { response ->
            val body = response.body.string()
            // Each query name maps to its value, so idMedia=42&appCode=web gives {idMedia=42,
            // appCode=web}; orEmpty turns a missing value into an empty string.
            val params = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
            val elapsed = response.receivedResponseAtMillis - response.sentRequestAtMillis
            if (response.isSuccessful) {
                eventLoggerService.onNetworkEvent(
                    NetworkEvent.SuccessEvent(SERVICE_NAME, "GetValidationMedia", url.toString(), params,
                        response.code.toString(), elapsed),
                )
                Result.success(Gson().fromJson(body, ValidationMediaMetaModel::class.java))
            } else {
                eventLoggerService.onNetworkEvent(
                    NetworkEvent.ErrorEvent(SERVICE_NAME, "GetValidationMedia", url.toString(), params,
                        response.code.toString(), elapsed, body),
                )
                Result.error(
                    ApiMediaException.ValidationMediaException.HttpValidationMediaException(
                        httpExceptionOf(response.code, response.message),
                    ),
                )
            }
        }
    } catch (e: SocketTimeoutException) {
        // SocketTimeoutException is a subclass of IOException, so this catch must stay before the
        // IOException one, or timeouts would be reported as RetrofitException.
        Result.error(
            ApiMediaException.ValidationMediaException.HttpValidationMediaException(
                HttpException.NetworkReadTimeoutException(e.message, e),
            ),
        )
    } catch (e: IOException) {
        Result.error(ApiMediaException.RetrofitException(e.message, e))
    } catch (e: JsonParseException) {
        Result.error(ApiMediaException.ValidationMediaException.SerializationException(e.message, e))
    }
}

/**
 * Example: 404 gives NotFoundException, 503 falls in 500..599 and gives ServerException, and 429
 * matches no branch and gives UndefinedException.
 */
private fun httpExceptionOf(code: Int, message: String): HttpException = when (code) {
    400 -> HttpException.BadRequestException(message)
    401 -> HttpException.UnauthorizedException(message)
    403 -> HttpException.ForbiddenException(message)
    404 -> HttpException.NotFoundException(message)
    408 -> HttpException.RequestTimeoutException(message)
    in 500..599 -> HttpException.ServerException(message)
    else -> HttpException.UndefinedException(message)
}
