/*
 * Provides the singleton service provider for InAppMessageApi. It is built from a configuration,
 * the shared OkHttpClient, two injected interceptors and the API class. On tablets a mock
 * interceptor is also added, driven by a MockSwitchAdapter over the injected EventLogger.
 */
package app.di

import app.network.services.ServiceProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import interceptors.MockInterceptor
import inappmessaging.InAppMessageApi
import mockadapters.MockSwitchAdapter
import javax.inject.Singleton
import ott.remote.ApiServiceProvider
import domain.model.NamedTimestamp
import mockstore.EventLogger
import app.config2.AppInfo

@Module
@InstallIn(SingletonComponent::class)
internal class NetworkModule {
    @Provides
    @Singleton
    fun provideCatalogApi(
        configuration: NamedTimestamp,
        okHttpClient: OkHttpClient,
        httpLoggingInterceptor: Interceptor,
        ottDefaultQueryParametersInterceptor: Interceptor,
        buildConfigurationService: AppInfo,
        mockSwitch: EventLogger,
    ): ServiceProvider<InAppMessageApi> {
        return ApiServiceProvider<InAppMessageApi>(
            configuration,
            okHttpClient,
            httpLoggingInterceptor,
            ottDefaultQueryParametersInterceptor,
            InAppMessageApi::class.java,
            *if (buildConfigurationService.isTablet) {
                arrayOf(MockInterceptor(MockSwitchAdapter(mockSwitch)))
            } else {
                arrayOf<MockInterceptor>()
            },
        )
    }
}
