/*
 * Builds three media-meta clients on the shared OkHttpClient, each handed the value read once from
 * its MailingListHolder rather than the holder itself. The first two clients take a client-key
 * interceptor. The authenticated one takes authentication and refresh-token interceptors instead.
 * All three also get the analytics listener and the HTTP logging interceptor, passed after the
 * request interceptors.
 */
package app.di

import configuration.MailingListHolder
import app.logging2.AnalyticsListener
import app.mediameta.ClaimedValidationService
import app.mediameta.MediaMetaService
import app.mediameta.TokenInfo
import app.mediameta.TokenSnapshot
import app.mediameta.ValidationService
import mediametaclients.ClaimedValidationServiceImpl
import mediametaclients.MediaMetaServiceImpl
import mediametaclients.ValidationServiceImpl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class ServiceClientModule {

    /**
     * Reads a TokenInfo config, whereas the other two providers read TokenSnapshot.
     */
    fun provideClientKeyApi(
        okHttpClient: OkHttpClient,
        configProvider: MailingListHolder<TokenInfo>,
        eventLoggerService: AnalyticsListener,
        httpLoggingInterceptor: Interceptor,
        clientKeyInterceptor: Interceptor
    ): MediaMetaService =
        MediaMetaServiceImpl(
            okHttpClient,
            configProvider.get(),
            clientKeyInterceptor,
            eventLoggerService,
            httpLoggingInterceptor
        )

    /**
     * Takes the same argument order as provideClientKeyApi, and differs only in the config type
     * and the implementation built. Note that the client-key interceptor is still attached here.
     */
    fun provideUnauthenticatedApi(
        okHttpClient: OkHttpClient,
        configProvider: MailingListHolder<TokenSnapshot>,
        eventLoggerService: AnalyticsListener,
        httpLoggingInterceptor: Interceptor,
        clientKeyInterceptor: Interceptor
    ): ValidationService =
        ValidationServiceImpl(
            okHttpClient,
            configProvider.get(),
            clientKeyInterceptor,
            eventLoggerService,
            httpLoggingInterceptor
        )

    /**
     * Authentication is passed before refresh-token, the same relative order
     * provideAuthenticatedApiBuilder uses for its extra interceptors. Because get() is called
     * here, the client receives the snapshot value present at construction rather than the holder.
     */
    fun provideAuthenticatedApi(
        okHttpClient: OkHttpClient,
        configProvider: MailingListHolder<TokenSnapshot>,
        eventLoggerService: AnalyticsListener,
        httpLoggingInterceptor: Interceptor,
        authenticationInterceptor: Interceptor,
        refreshTokenInterceptor: Interceptor
    ): ClaimedValidationService =
        ClaimedValidationServiceImpl(
            okHttpClient,
            configProvider.get(),
            authenticationInterceptor,
            refreshTokenInterceptor,
            eventLoggerService,
            httpLoggingInterceptor
        )
}
