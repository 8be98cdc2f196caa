package player

import app.logging2.AnalyticsListener
import app.mediameta.TokenSnapshot
import app.video.usecase.GetMediaValidationMetadata
import mediametaclients.ClaimedValidationServiceImpl
import mediametaclients.ValidationServiceImpl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import player.core.ValidationMediaRepositoryImpl
import player.tracks.ValidationMediaRemoteImpl

/** The program's media validation use case over the validation service of the backend stand-in at [base]. */
internal fun validationOn(base: String): GetMediaValidationMetadata {
    val config = object : TokenSnapshot {
        override val expiryMillis = 10_000L
        override val tokenValue = "${base}media/validation/v2"
    }
    val pass = Interceptor { it.proceed(it.request()) }
    val events = object : AnalyticsListener {}
    val client = OkHttpClient()
    return GetMediaValidationMetadata(
        ValidationMediaRepositoryImpl(
            ValidationMediaRemoteImpl(
                ValidationServiceImpl(client, config, pass, events, pass),
                ClaimedValidationServiceImpl(client, config, pass, pass, events, pass),
            ),
        ),
    )
}
