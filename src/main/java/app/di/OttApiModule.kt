/*
 * Builds the ott SectionApi service provider with logging and default-query-parameter
 * interceptors. It adds a mock-response interceptor only in debug builds and has no cache-control
 * interceptor.
 */
package app.di

import domain.model.NamedTimestamp
import ott.remote.ApiServiceProvider as OttApiServiceProvider
import app.config2.AppInfo
import dagger.Module
import dagger.Provides
import javax.inject.Named
import mockstore.EventLogger
import interceptors.MockInterceptor
import mockadapters.MockSwitchAdapter
import app.network.services.ServiceProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import hubpage.section.SectionApi

@Module
class OttApiModule {

    /**
     * Unscoped, so each injection builds a new provider. In a debug build the vararg carries one
     * MockInterceptor backed by MockSwitchAdapter.
     */
    @Provides
    @Named("ott")
    fun provideOttApi(
        @Named("ott") configuration: NamedTimestamp,
        okHttpClient: OkHttpClient,
        @Named("LoggingInterceptor") httpLoggingInterceptor: Interceptor,
        @Named("OttDefaultQueryParametersInterceptor") ottDefaultQueryParametersInterceptor: Interceptor,
        buildConfigurationService: AppInfo,
        mockSwitch: EventLogger,
    ): ServiceProvider<SectionApi> {
        // mock responses are only wired in for development builds
        val mockInterceptor = if (buildConfigurationService.isDebugBuild) {
            listOf(
                MockInterceptor(
                    responseSource = MockSwitchAdapter(mockSwitch)
                )
            )
        } else {
            // An empty list spreads to no extra interceptors, so a release build keeps only the
            // logging and default-query-parameter interceptors.
            emptyList()
        }

        return OttApiServiceProvider(
            configuration,
            okHttpClient,
            httpLoggingInterceptor,
            ottDefaultQueryParametersInterceptor,
            SectionApi::class.java,
            *mockInterceptor.toTypedArray()
        )
    }
}
