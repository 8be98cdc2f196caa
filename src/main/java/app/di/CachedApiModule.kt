/*
 * Builds the cached EventGuideApi service provider. A cache-control interceptor is added in every
 * build, and a mock-response interceptor is added only in debug builds.
 */
package app.di

import domain.model.NamedTimestamp
import ott.remote.ApiServiceProvider as OttApiServiceProvider
import app.config2.AppInfo
import dagger.Module
import dagger.Provides
import app.solsaro.remote.EventGuideApi
import javax.inject.Named
import mockstore.EventLogger
import interceptors.MockInterceptor
import mockadapters.MockSwitchAdapter
import app.network.services.ServiceProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
class CachedApiModule {

    /**
     * Unscoped, so each injection creates a new provider and, in a debug build, a new
     * MockSwitchAdapter over the injected EventLogger. In debug the extra interceptors come in the
     * order cache-control, then MockInterceptor.
     */
    @Provides
    @Named("cached")
    fun provideCachedApi(
        @Named("cached") configuration: NamedTimestamp,
        okHttpClient: OkHttpClient,
        @Named("LoggingInterceptor") httpLoggingInterceptor: Interceptor,
        @Named("OttDefaultQueryParametersInterceptor") ottDefaultQueryParametersInterceptor: Interceptor,
        @Named("CacheControl") cacheControlInterceptor: Interceptor,
        buildConfigurationService: AppInfo,
        mockSwitch: EventLogger,
    ): ServiceProvider<EventGuideApi> {
        // the cache-control interceptor is always added; mock responses only for development builds
        val mockInterceptor = if (buildConfigurationService.isDebugBuild) {
            listOf(
                cacheControlInterceptor,
                MockInterceptor(
                    responseSource = MockSwitchAdapter(mockSwitch)
                )
            )
        } else {
            listOf(cacheControlInterceptor)
        }

        // Extra interceptors are taken as a vararg after the API class, which is why the list is
        // spread with toTypedArray.
        return OttApiServiceProvider(
            configuration,
            okHttpClient,
            httpLoggingInterceptor,
            ottDefaultQueryParametersInterceptor,
            EventGuideApi::class.java,
            *mockInterceptor.toTypedArray()
        )
    }
}
