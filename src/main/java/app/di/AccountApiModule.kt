/*
 * Builds the FloodLightTracker from one TrackingConfig value read from the holder. The config's
 * endpoint and timeout go into a LazyApiService for ParamsEndpoint, together with the shared
 * OkHttpClient and two interceptors. FloodLightService then wraps that service along with the
 * logger.
 */
package app.di

import configuration.MailingListHolder
import floodlight.FloodLightTracker
import floodlight.TrackingConfig
import app.network.endpoints.ParamsEndpoint
import floodlight2.FloodLightService
import app.logging2.Logger
import app.network.LazyApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class AccountApiModule {

    fun provideAccountApi(
        configProvider: MailingListHolder<TrackingConfig>,
        logger: Logger,
        okHttpClient: OkHttpClient,
        httpLoggingInterceptor: Interceptor,
        userAgentInterceptor: Interceptor
    ): FloodLightTracker {
        // get() is called once per provide call, and both the LazyApiService arguments and the
        // endpoint lambda read this same config instance rather than asking the holder again.
        val config = configProvider.get()
        return FloodLightService(
            LazyApiService(
                ParamsEndpoint::class.java,
                config.getEndpoint(),
                config.getTimeoutMillis(),
                okHttpClient,
                listOf(
                    httpLoggingInterceptor,
                    userAgentInterceptor
                )
            ),
            { config.getEndpoint() },
            logger
        )
    }
}
