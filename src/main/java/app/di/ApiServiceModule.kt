/*
 * Builds a ServiceProvider for MediaAnalyticApi from the shared HTTP client and its logging and
 * default-query interceptors. It then hands that provider, with an IO dispatcher, to
 * RemoteMediaAnalyticGemImpl, which answers as MediaAnalyticRepository. The repository can also
 * come from an existing RemoteMediaAnalyticGemImpl through bindApiService.
 */
package app.di

import analytics2.MediaAnalyticApi
import analytics2.MediaAnalyticRepository
import analytics2.RemoteMediaAnalyticGemImpl
import app.config2.AppInfo
import app.network.services.ServiceProvider
import domain.model.NamedTimestamp
import interceptors.MockInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import mockadapters.MockSwitchAdapter
import mockstore.EventLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ott.remote.ApiServiceProvider

/**
 * The media analytics API: its service builder, wired as the OTT API's default builder (mock data for tablet builds),
 * and the repository that reads it.
 */
class ApiServiceModule {

    fun provideDefaultApiServiceBuilder(
        configuration: NamedTimestamp,
        okHttpClient: OkHttpClient,
        httpLoggingInterceptor: Interceptor,
        ottDefaultQueryParametersInterceptor: Interceptor,
        buildConfigurationService: AppInfo,
        mockSwitch: EventLogger
    ): ServiceProvider<MediaAnalyticApi> {
        // Only tablet builds get the MockInterceptor, fed by the mock switch. Other builds pass an
        // empty array, so the builder adds no extra interceptor.
        val interceptors =
            if (buildConfigurationService.isTablet) arrayOf<Interceptor>(MockInterceptor(MockSwitchAdapter(mockSwitch)))
            else arrayOf()
        // The spread operator passes the extra interceptors as trailing varargs, after the fixed
        // logging and query interceptors.
        return ApiServiceProvider(
            configuration,
            okHttpClient,
            httpLoggingInterceptor,
            ottDefaultQueryParametersInterceptor,
            MediaAnalyticApi::class.java,
            *interceptors
        )
    }

    fun provideApiService(
        apiServiceBuilder: ServiceProvider<MediaAnalyticApi>,
        ioCoroutineDispatcher: CoroutineDispatcher
    ): MediaAnalyticRepository = RemoteMediaAnalyticGemImpl(apiServiceBuilder, ioCoroutineDispatcher)

    fun bindApiService(impl: RemoteMediaAnalyticGemImpl): MediaAnalyticRepository = impl
}
