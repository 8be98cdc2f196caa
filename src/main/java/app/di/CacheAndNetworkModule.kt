package app.di

import android.content.Context
import app.config2.AppInfo
import app.config2.EnvironmentRepository
import app.device.PlatformDetector
import app.featureflag.FeatureFlagService
import app.instanceid.AppInstanceIdRepository
import app.logging2.AnalyticsListener
import app.logging2.Logger
import app.network.LazyApiService
import app.player.LivePlayerController
import app.settings.AppSettings
import buildkey.BuildKeyInterceptor
import datasource.AppConfigurationCache2
import datasource.AppConfigurationRemote
import dispatch.AvailableDispatchers
import domain.model.NamedTimestamp
import interceptors.MockInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import logcat.LogcatLogger
import mockadapters.MockSwitchAdapter
import mockstore.EventLogger
import network2.NetworkMonitor
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import preferences.PreferenceDataStoreService
import remoteconfig.RemoteConfigurationDataSource
import resources.AndroidResourceProvider
import tv.tou.android.datasources.cache.appconfiguration.AppConfigurationCache
import tv.tou.android.datasources.cache.appconfiguration.ConfigurationCacheKeyNameProvider
import tv.tou.android.repositories.configuration.AppConfigurationRepository
import ui2.ConfigServiceImpl

/**
 * The app's configuration: the settings of the selected environment, kept in memory and in the
 * preference store.
 */
class CacheAndNetworkModule {

    fun provideCacheKeyNameProvider(environmentRepository: EnvironmentRepository): ConfigurationCacheKeyNameProvider =
        ConfigurationCacheKeyNameProvider(environmentRepository)

    fun provideAppConfigurationCache(
        configurationCacheKeyNameProvider: ConfigurationCacheKeyNameProvider,
        preferenceDataStoreService: PreferenceDataStoreService,
        availableDispatchers: AvailableDispatchers,
    ): AppConfigurationCache2 =
        AppConfigurationCache(configurationCacheKeyNameProvider.getKeyName(), preferenceDataStoreService, availableDispatchers)

    fun provideRemoteConfigurationSource(configurationSource: RemoteConfigurationDataSource): AppConfigurationRemote =
        configurationSource

    fun provideAppConfigurationRepository(
        namedTimestamp: NamedTimestamp,
        configurationSource: AppConfigurationRemote,
        appConfigurationCache: AppConfigurationCache2,
        ioCoroutineDispatcher: CoroutineDispatcher,
        logger: Logger,
        analyticsListener: AnalyticsListener,
        appSettings: AppSettings,
        featureFlagService: FeatureFlagService,
    ): AppConfigurationRepository =
        AppConfigurationRepository(
            configuration = namedTimestamp,
            remote = configurationSource,
            cache = appConfigurationCache,
            settingsEndpointMinRefreshDelayInMs = SETTINGS_MIN_REFRESH_DELAY_MS,
            settingsEndpointMinMemoryDelayInMs = SETTINGS_MIN_MEMORY_DELAY_MS,
            ioDispatcher = ioCoroutineDispatcher,
            logger = logger,
            eventLoggerService = analyticsListener,
            appPreference = appSettings,
            featureFlagService = featureFlagService,
        )

    /** An HTTP client that runs each request through the three interceptors, in this order. */
    fun provideOkHttpClient(context: Context, first: Interceptor, second: Interceptor, third: Interceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(first).addInterceptor(second).addInterceptor(third).build()

    /**
     * Sends the device type with each request in the deviceType header (the name the program gives it when it sends
     * it to the cast receiver), worded as the Logstash entries word it: FIRE_TV, else PHONE, TABLET or TV.
     */
    fun provideDeviceTypeInterceptor(context: Context): Interceptor {
        val deviceType = if (with(PlatformDetector) { context.isFireTv() }) {
            "FIRE_TV"
        } else {
            ConfigServiceImpl(AndroidResourceProvider(context), LogcatLogger(), context).getDeviceType().toString()
        }
        return BuildKeyInterceptor({ "deviceType" }, { deviceType })
    }

    /** Sends the app instance id stored at the time of each request (empty until it is known) in the appInstanceId header. */
    fun provideAppInstanceIdInterceptor(appInstanceIdRepository: AppInstanceIdRepository): Interceptor =
        BuildKeyInterceptor({ "appInstanceId" }, { appInstanceIdRepository.getAppInstanceId().orEmpty() })

    /** While the device has no network, requests are answered from the HTTP cache only (504 when it holds none). */
    fun provideOfflineInterceptor(networkMonitor: NetworkMonitor): Interceptor = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(if (networkMonitor.isConnected()) request else request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
    }

    /**
     * The [LivePlayerController] API on the configuration's base URL with its own timeout (seconds), built like the
     * OTT API services: default query parameters first, the mock switch for tablet builds, logging last.
     */
    fun provideApiService(
        okHttpClient: OkHttpClient,
        configuration: NamedTimestamp,
        buildConfigurationService: AppInfo,
        timeout: Long,
        httpLoggingInterceptor: Interceptor,
        ottDefaultQueryParametersInterceptor: Interceptor,
        mockSwitch: EventLogger,
    ): LivePlayerController = LazyApiService(
        clazz = LivePlayerController::class.java,
        baseUrl = configuration.label,
        timeoutInSeconds = timeout,
        okHttpClient = okHttpClient,
        interceptors = listOfNotNull(
            ottDefaultQueryParametersInterceptor,
            if (buildConfigurationService.isTablet) MockInterceptor(MockSwitchAdapter(mockSwitch)) else null,
            httpLoggingInterceptor,
        ),
    ).getService()

    private companion object {
        // A stored configuration is fetched again after an hour, one in memory after 5 minutes.
        const val SETTINGS_MIN_REFRESH_DELAY_MS = 60 * 60 * 1000L
        const val SETTINGS_MIN_MEMORY_DELAY_MS = 5 * 60 * 1000L
    }
}
