/*
 * Builds the analytics stack as app-wide singletons. One OkHttpClient, which stamps every request
 * with a device-derived User-Agent, backs two Retrofit APIs whose base URLs come from the tracking
 * configuration. One API sends media (playback) events. The other sends general data collection,
 * and it is swapped for a no-op on standard devices. Two Adobe configuration objects are assembled
 * from the same tracking configuration. They feed MediaEventTracker and AdobeTrackingService,
 * which share one AnalyticIds instance persisted in preferences.
 */
package app.di

import adobe.tracking.AdobeTrackingDataInsertionApiService
import adobe.tracking.AdobeTrackingService
import adobe.tracking.MediaCollectionServiceImpl
import adobe.tracking.MediaEventTracker
import analytics3.EventLogger
import analytics4.OmnitureNavigationTracker
import analytics5.NavigationListener
import analytics6.AnalyticIdsService
import app.analytics.ids.AnalyticIds
import android.content.Context
import android.os.Build
import network.LazyRetrofitService
import app.analytics5.AnalyticsEventApi
import app.analytics5.ReportSuiteApi as DataInsertionApi
import app.device.PlatformDetector
import app.logging2.Logger
import app.prefs.PreferenceStore
import app.tracking.AnalyticsApi
import app.tracking.ReportSuiteApi
import app.tracking.config.TrackingConfigurationProvider
import com.syvetro.fx.api.adobe.models.AdobeMediaEventServiceConfiguration
import com.syvetro.fx.api.adobe.models.AdobeTrackingServiceConfiguration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import datacollection.NoOpDataCollectionService
import headers.AuthorizationHeaderInterceptor
import mediadata.MediaDataLayer
import mediaevents.MediaEventLayer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {

    /**
     * Fixed application identifier string; it is injected through the AppTag qualifier as the app
     * id in the media event configuration.
     */
    @Provides
    @Singleton
    @AppTag
    fun getAppVersion(): String = "Gem 11.18.0.446 (220000446)"

    @Provides
    @Singleton
    @UserAgentMetrik
    fun provideUserAgent(): String {
        // Browser-style agent built from the OS release, device model and build id, for example
        // "Mozilla/5.0 (Linux; U; Android 14; ModelX Build/AB1)". It is read once because the
        // binding is a singleton.
        return "Mozilla/5.0 (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID})"
    }

    @Provides
    @Singleton
    @UserAgentMetrik
    fun provideUserAgentInterceptor(@UserAgentMetrik userAgentMetrik: String): Interceptor {
        // The interceptor is given the header name and a supplier returning the string above. The
        // qualifier matches the String binding, but the two do not clash because their types
        // differ.
        return AuthorizationHeaderInterceptor("User-Agent") { userAgentMetrik }
    }

    @Provides
    @Singleton
    fun provideHttpClient(
        @UserAgentMetrik userAgentInterceptorMetrik: Interceptor,
    ): OkHttpClient {
        // This is the only OkHttpClient binding here, so both the media collection and data
        // collection services send through this client and its User-Agent interceptor.
        return OkHttpClient.Builder()
            .addInterceptor(userAgentInterceptorMetrik)
            .build()
    }

    @Provides
    @Singleton
    @MediaEventTracking
    fun provideMediaCollectionService(
        okHttpClient: OkHttpClient,
        applicationTrackingConfigurationProvider: TrackingConfigurationProvider
    ): AnalyticsApi {
        // The base URL is read from the tracking configuration once, when this singleton is
        // created, so later configuration changes do not move it. getService() is called right
        // away, and the resulting API is wrapped as the media-event AnalyticsApi.
        return MediaCollectionServiceImpl(LazyRetrofitService(
            serviceClass = AnalyticsEventApi::class.java,
            baseUrl = applicationTrackingConfigurationProvider.getTrackingConfiguration().getTrackingMediaCollectionBaseUrl(),
            okHttpClient = okHttpClient,
            converterFactories = listOf(LazyRetrofitService.createGsonConverterFactory())
        ).getService())
    }

    @Provides
    @Singleton
    fun provideAdobeMediaEventConfig(
        applicationTrackingConfigurationProvider: TrackingConfigurationProvider,
        @AppTag adobeAppId: String
    ): AdobeMediaEventServiceConfiguration {
        applicationTrackingConfigurationProvider.getTrackingConfiguration().run {
            // Arguments are positional, so their order must match the constructor: server, report
            // suite, SSL flag, org id, player name, app id, then a fixed string.
            return AdobeMediaEventServiceConfiguration(
                getAdobeMediaEventTrackingServer(),
                getAdobeReportSuite(),
                getAdobeMediaEventServiceSSLEnabled(),
                getAdobeMarketingCloudOrgId(),
                getTrackingPlayerName(),
                adobeAppId,
                "ttvideo"
            )
        }
    }

    @Provides
    @Singleton
    fun provideMediaEventTracker(
        configuration: AdobeMediaEventServiceConfiguration,
        @MediaEventTracking apiService: AnalyticsApi,
        analyticIdsService: AnalyticIds,
        mediaDataLayer: MediaDataLayer,
        loggerService: Logger
    ): MediaEventLayer {
        // This tracker receives the media-event API selected by its qualifier, plus the same
        // AnalyticIds singleton that AdobeTrackingService uses.
        return MediaEventTracker(
            configuration,
            apiService,
            analyticIdsService,
            mediaDataLayer,
            loggerService
        )
    }

    @Provides
    @Singleton
    @DataCollectionService
    fun provideDataCollectionService(
        okHttpClient: OkHttpClient,
        applicationTrackingConfigurationProvider: TrackingConfigurationProvider
    ): ReportSuiteApi {
        // On a standard device no network service is built and data-collection calls go to
        // NoOpDataCollectionService. On any other device a Retrofit API on the data collection
        // base URL is created.
        return if (PlatformDetector.isStandardDevice()) NoOpDataCollectionService()
        else AdobeTrackingDataInsertionApiService(LazyRetrofitService(
            serviceClass = DataInsertionApi::class.java,
            baseUrl = applicationTrackingConfigurationProvider.getTrackingConfiguration().getTrackingDataCollectionBaseURL(),
            okHttpClient = okHttpClient,
            converterFactories = listOf(LazyRetrofitService.createGsonConverterFactory())
        ).getService())
    }

    @Provides
    @Singleton
    fun provideAdobeTrackingConfig(
        applicationTrackingConfigurationProvider: TrackingConfigurationProvider,
    ): AdobeTrackingServiceConfiguration {
        applicationTrackingConfigurationProvider.getTrackingConfiguration().run {
            // This configuration uses only the report suite and org id, the same two values the
            // media event configuration takes.
            return AdobeTrackingServiceConfiguration(
                getAdobeReportSuite(),
                getAdobeMarketingCloudOrgId()
            )
        }
    }

    @Provides
    @Singleton
    fun provideTrackingService(
        configuration: AdobeTrackingServiceConfiguration,
        @DataCollectionService apiService: ReportSuiteApi,
        analyticIdsService: AnalyticIds,
        loggerService: Logger
    ): EventLogger {
        // The apiService may be the no-op implementation, depending on the device check in
        // provideDataCollectionService.
        return AdobeTrackingService(
            configuration,
            apiService,
            analyticIdsService,
            loggerService
        )
    }

    @Provides
    @Singleton
    fun provideAnalyticIdsService(
        context: Context,
        loggerService: Logger
    ): AnalyticIds {
        // The ids are stored in a preference store under this fixed name. Renaming it points
        // AnalyticIdsService at a different store.
        val preferences = PreferenceStore(context, "AppSharedPreferenceStorageName")
        return AnalyticIdsService(preferences, loggerService)
    }

    @Provides
    @Singleton
    fun provideNavigationTracker(navigationTracker: OmnitureNavigationTracker): NavigationListener {
        // OmnitureNavigationTracker is injected by its own constructor and exposed here under the
        // NavigationListener interface.
        return navigationTracker
    }
}
