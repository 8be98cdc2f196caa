/*
 * Builds one OkHttp client with the client-key and logging interceptors. Both anonymous validation
 * methods go through validateMediaCall with claims set to null, so no claims parameter is ever
 * sent. The endpoint and timeout are read from config on each call.
 */
package mediametaclients

import app.logging2.AnalyticsListener
import app.mediameta.TokenSnapshot
import app.mediameta.ValidationService
import com.syvetro.fx.api.media.models.Tech
import com.syvetro.fx.api.media.models.ValidationMediaMetaModel
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import result.Result

/**
 * The media validation client for anonymous calls: the endpoint and timeout come from [config]
 * (tokenValue, expiryMillis), and the client key is added by [clientKeyInterceptor].
 */
class ValidationServiceImpl(
    okHttpClient: OkHttpClient,
    private val config: TokenSnapshot,
    clientKeyInterceptor: Interceptor,
    private val eventLoggerService: AnalyticsListener,
    httpLoggingInterceptor: Interceptor,
) : ValidationService {

    /**
     * Logging is added after the client-key interceptor, so it sees each request as that
     * interceptor left it.
     */
    private val client = okHttpClient.newBuilder()
        .addInterceptor(clientKeyInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .build()

    override suspend fun validateMedia(
        mediaId: String,
        appCode: String,
        tech: Tech,
        manifestVersion: String,
        manifestType: String,
    ): Result<ValidationMediaMetaModel> = validateMediaCall(
        client, config.tokenValue, config.expiryMillis, eventLoggerService,
        mediaId, appCode, tech, manifestVersion, manifestType, claims = null,
    )

    /**
     * Setting manifestVersion to null drops that query parameter; everything else matches
     * validateMedia.
     */
    override suspend fun validateMediaWithoutVersion(
        mediaId: String,
        appCode: String,
        tech: Tech,
        manifestType: String,
    ): Result<ValidationMediaMetaModel> = validateMediaCall(
        client, config.tokenValue, config.expiryMillis, eventLoggerService,
        mediaId, appCode, tech, manifestVersion = null, manifestType, claims = null,
    )
}
