/*
 * Builds the program's media validation use case and a PlayerController against a backend reached
 * at a base URL, for tests. validationOn puts both validation services into one remote, repository
 * and use case. playerOn gives that use case to the content provider the controller plays from.
 * The provider also gets a signed-out user repository, a metadata source that always fails and an
 * advertising client that returns no ad.
 */
package player

import advertising.AdvertisingClient
import androidx.test.core.app.ApplicationProvider
import api.error.ApiError
import app.ads.Ad2
import app.logging2.AnalyticsListener
import app.mediameta.TokenSnapshot
import app.video.usecase.GetMediaMetadataUseCase
import app.video.usecase.GetMediaValidationMetadata
import auth.claims.UserClaimsService
import com.syvetro.fx.player.controller.models.PlayerConfiguration
import com.syvetro.fx.player.controller.models.PlayerDebugConfiguration
import java.io.IOException
import logcat.LogcatLogger
import mediametaclients.ClaimedValidationServiceImpl
import mediametaclients.ValidationServiceImpl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import player.core.MetaMediaDatasource
import player.core.MetaMediaRepositoryImpl
import player.core.MetaMediaStoreImpl
import player.core.OttMediaInfo
import player.core.ValidationMediaRepositoryImpl
import player.core.VideoMetadata
import player.tracks.OttMediaContentProviderService
import player.tracks.ValidationMediaRemoteImpl
import result.ApiResult
import result.Result
import services.PlayerController
import userdata.UserRepository

/** The program's media validation use case over the validation service of the backend stand-in at [base]. */
internal fun validationOn(base: String, client: OkHttpClient = OkHttpClient()): GetMediaValidationMetadata {
    val config = object : TokenSnapshot {
        override val expiryMillis = 10_000L
        override val tokenValue = "${base}media/validation/v2"
    }
    // Passes each request on unchanged; this one instance fills every interceptor slot of both
    // services.
    val pass = Interceptor { it.proceed(it.request()) }
    // No members are overridden, so every callback keeps the interface's defaults.
    val events = object : AnalyticsListener {}
    return GetMediaValidationMetadata(
        ValidationMediaRepositoryImpl(
            ValidationMediaRemoteImpl(
                ValidationServiceImpl(client, config, pass, events, pass),
                ClaimedValidationServiceImpl(client, config, pass, pass, events, pass),
            ),
        ),
    )
}

/** The program's PlayerController over the validation at [base] (signed out, no meta, no ads), through [client]. */
internal fun playerOn(base: String, client: OkHttpClient = OkHttpClient()): PlayerController<OttMediaInfo> {
    val signedOut = object : UserRepository {
        // Every profile fetch fails with 401; the cached fetch delegates here, so both paths fail
        // the same way.
        override suspend fun fetchRemoteProfile() = ApiResult.Failure(ApiError.Unknown(401, "signed out"))
        override suspend fun fetchCachedProfile() = fetchRemoteProfile()
    }
    val noMeta = object : MetaMediaDatasource {
        // Every metadata fetch fails with an IOException, whatever mediaId and appCode are.
        override suspend fun fetchMetaGroup(mediaId: String, appCode: String) = Result.error<VideoMetadata>(IOException("no meta"))
    }
    val noAds = object : AdvertisingClient {
        override suspend fun getAd(mediaInfo: OttMediaInfo): Ad2? = null
    }
    // The same client reaches validation here that the caller passed to playerOn.
    val provider = OttMediaContentProviderService(
        UserClaimsService(signedOut), validationOn(base, client), GetMediaMetadataUseCase(MetaMediaRepositoryImpl(noMeta)),
        noAds, MetaMediaStoreImpl(), LogcatLogger(),
    )
    // All three debug switches answer false.
    val config = PlayerConfiguration("test", debugConfiguration = PlayerDebugConfiguration({ false }, { false }, { false }))
    return PlayerController(ApplicationProvider.getApplicationContext(), config, provider)
}
