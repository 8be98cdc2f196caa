/*
 * Builds one OkHttp client for signed-in media validation and sends both validation methods
 * through the shared validateMediaCall. The claims are always passed, so they go out as a query
 * parameter. The two methods differ only in whether a manifestVersion is sent.
 */
package mediametaclients

import app.logging2.AnalyticsListener
import app.mediameta.ClaimedValidationService
import app.mediameta.TokenSnapshot
import com.syvetro.fx.api.media.models.Tech
import com.syvetro.fx.api.media.models.ValidationMediaMetaModel
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import result.Result

/**
 * The media validation client for signed-in calls: the user's claims go with each request, and
 * [authenticationInterceptor] and [refreshTokenInterceptor] add and renew the access token.
 */
class ClaimedValidationServiceImpl(
    okHttpClient: OkHttpClient,
    private val config: TokenSnapshot,
    authenticationInterceptor: Interceptor,
    refreshTokenInterceptor: Interceptor,
    private val eventLoggerService: AnalyticsListener,
    httpLoggingInterceptor: Interceptor,
) : ClaimedValidationService {

    /**
     * Interceptors run in the order they are added, so the logging interceptor sees each request
     * after the authentication and refresh interceptors have handled it; newBuilder keeps the
     * given client's settings and connection pool.
     */
    private val client = okHttpClient.newBuilder()
        .addInterceptor(authenticationInterceptor)
        .addInterceptor(refreshTokenInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .build()

    override suspend fun validateClaimedMedia(
        mediaId: String,
        appCode: String,
        tech: Tech,
        claims: String,
        manifestVersion: String,
        manifestType: String,
    ): Result<ValidationMediaMetaModel> = validateMediaCall(
        client, config.tokenValue, config.expiryMillis, eventLoggerService,
        mediaId, appCode, tech, manifestVersion, manifestType, claims,
    )

    /**
     * Passing a null manifestVersion makes validateMediaCall leave that query parameter out of the
     * URL.
     */
    override suspend fun validateClaimedMediaWithoutVersion(
        mediaId: String,
        appCode: String,
        tech: Tech,
        claims: String,
        manifestType: String,
    ): Result<ValidationMediaMetaModel> = validateMediaCall(
        client, config.tokenValue, config.expiryMillis, eventLoggerService,
        mediaId, appCode, tech, manifestVersion = null, manifestType, claims,
    )
}
