/*
 * Fetches a media's meta group with one blocking OkHttp GET run on the IO dispatcher, reports the
 * outcome to the analytics listener as a success or error network event, and maps it to a Result.
 * The client is built once with the client-key and logging interceptors, and the request URL is
 * config.tokenValue plus the idMedia and appCode query parameters. Non-2xx answers, network
 * failures and unparsable JSON each become a different ApiMediaException.
 */
package mediametaclients

import app.logging2.AnalyticsListener
import app.mediameta.MediaMetaService
import app.mediameta.TokenInfo
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.syvetro.fx.api.media.models.ApiMediaException
import com.syvetro.fx.api.media.models.MetaMediaGroupModel
import com.syvetro.fx.core.services.logging.models.NetworkEvent
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import result.Result

/**
 * Service name carried by every network event this file reports.
 */
private const val SERVICE_NAME = "MetaMedia"

/**
 * The media meta client: one GET of the meta endpoint ([config]'s tokenValue, the settings'
 * endpointMetaMedia) with the media id and app code, within [config]'s expiryMillis; the client key
 * is added by [clientKeyInterceptor]. Every answer is reported to [eventLoggerService].
 */
class MediaMetaServiceImpl(
    okHttpClient: OkHttpClient,
    private val config: TokenInfo,
    clientKeyInterceptor: Interceptor,
    private val eventLoggerService: AnalyticsListener,
    httpLoggingInterceptor: Interceptor,
) : MediaMetaService {

    /**
     * The call timeout is set only for a positive expiryMillis; at zero or below, the given
     * client's own call timeout stays in force.
     */
    private val client = okHttpClient.newBuilder()
        .addInterceptor(clientKeyInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .apply { if (config.expiryMillis > 0) callTimeout(config.expiryMillis, TimeUnit.MILLISECONDS) }
        .build()

    override suspend fun fetchMediaMetaGroup(mediaId: String, appCode: String): Result<MetaMediaGroupModel> =
        withContext(Dispatchers.IO) {
            // toHttpUrl throws IllegalArgumentException for a string that is not an http or https
            // URL; this happens outside the try, so it reaches the caller instead of becoming a
            // Result.error.
            val url = config.tokenValue.toHttpUrl().newBuilder()
                .addQueryParameter("idMedia", mediaId)
                .addQueryParameter("appCode", appCode)
                .build()
            try {
                client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                    val body = response.body.string()
                    val params = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
                    // Example: a request sent at 1_000_000 and answered at 1_000_250 gives an
                    // elapsed time of 250 ms.
                    val elapsed = response.receivedResponseAtMillis - response.sentRequestAtMillis
                    if (response.isSuccessful) {
                        eventLoggerService.onNetworkEvent(
                            NetworkEvent.SuccessEvent(SERVICE_NAME, "GetMetaMedia", url.toString(), params,
                                response.code.toString(), elapsed),
                        )
                        Result.success(Gson().fromJson(body, MetaMediaGroupModel::class.java))
                    } else {
                        eventLoggerService.onNetworkEvent(
                            NetworkEvent.ErrorEvent(SERVICE_NAME, "GetMetaMedia", url.toString(), params,
                                response.code.toString(), elapsed, body),
                        )
                        Result.error(ApiMediaException.ApiException("HTTP ${response.code} ${response.message}"))
                    }
                }
            } catch (e: IOException) {
                Result.error(ApiMediaException.RetrofitException(e.message, e))
            } catch (e: JsonParseException) {
                Result.error(ApiMediaException.ApiException(e.message, e))
            }
        }
}
