package app.di

import android.content.Context
import app.config2.EnvironmentRepository
import app.featureflag.FeatureFlagService
import app.logging2.AnalyticsListener
import app.logging2.Logger
import app.settings.AppSettings
import datasource.AppConfigurationCache2
import datasource.AppConfigurationRemote
import dispatch.AvailableDispatchers
import domain.model.NamedTimestamp
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import preferences.PreferenceDataStoreService
import remoteconfig.RemoteConfigurationDataSource
import tv.tou.android.datasources.cache.appconfiguration.AppConfigurationCache
import tv.tou.android.datasources.cache.appconfiguration.ConfigurationCacheKeyNameProvider
import tv.tou.android.repositories.configuration.AppConfigurationRepository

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

    private companion object {
        // A stored configuration is fetched again after an hour, one in memory after 5 minutes.
        const val SETTINGS_MIN_REFRESH_DELAY_MS = 60 * 60 * 1000L
        const val SETTINGS_MIN_MEMORY_DELAY_MS = 5 * 60 * 1000L
    }
}
