/*
 * Dagger bindings for playback analytics, where platform checks choose what is built, so standard
 * devices, Android TV and all other devices each get their own logger and Firebase-qualified
 * tracker. That tracker and the ComScore session are combined into one MediaTracker.
 * MediaAnalyticsTrackingService receives that tracker along with metadata, a clock and the
 * identified-user service, and is then exposed as both AnalyticsTracker and PlaybackTracker. Adobe
 * data insertion settings flow from the tracking configuration through AdobeConfiguration into the
 * lazily built Adobe HTTP API provider.
 */
package app.di

import adobe.AdobeDataInsertionConfiguration
import adobe.AdobeRepository
import analytics.adobe.DataInsertionRemote as AdobeApi
import adobedata.AdobeRepositoryImpl
import adobe.AdobeDataInsertionService
import adobeinsertion.DeviceInfoSource
import analytics.adobe.AdobeDataInsertionApi
import analytics.adobe.AdobeDataInsertionRemoteImpl
import advertising.AdvertisingIdProvider
import analyticsconfig.AppConfigurationServiceImpl
import analyticsconfig.DeviceConfigurationServiceImpl
import analyticsconfig.MediaDataLayerImpl
import analytics.events.AnalyticsLogger
import app.analytics.metadata.AnalyticsMetadata
import com.syvetro.fx.api.adobe.models.AdobeAnalyticsGeoData.Provider as AnalyticsGeoService
import services.AppConfigurationService
import services.DeviceConfigurationService
import analytics3.AnalyticsTracker
import android.content.Context
import android.os.Build
import app.instanceid.AppInstanceIdRepository
import auth.AuthenticationStateService
import clock.PlaybackClock
import clockimpl.PlaybackClockImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvetro.fx.logstash.models.DeviceType
import com.syvetro.fx.player.analytics.models.AnalyticsPageContext
import compositetracking.CompositeMediaTracker
import analytics.comscore.ComScoreMediaTrackerConfig
import playback.comscore.ComscoreMediaSession
import comscoresession.StandardDeviceComScoreMediaSession
import dagger.Module
import dagger.Provides
import mediadata.MediaDataLayer
import ui2.ConfigServiceImpl
import app.firebase.FirebaseMediaTracker
import analytics8.FirebaseEventTracker
import analytics.tracking.IdentifiedUserService
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import app.network.LazyApiService
import app.analytics3.AnalyticsEventLogger
import app.analytics3.AnalyticsLifecycleObserver
import app.analytics3.LifecycleAnalyticsTracker
import app.logging2.Logger
import app.galritra.tracking.GalritraService
import analytics2.MediaAnalyticRepository
import mediaevents.MediaEventLayer
import app.analytics.tracking.MediaAnalyticsTrackingService
import metadataimpl.AnalyticsMetadataImpl
import app.network.services.ServiceProvider
import app.noop.NoOpMediaTracker
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import app.device.PlatformDetector
import app.media.analytics.PlaybackEventListener as PlaybackTracker
import analytics5.MediaTracker
import app.tracking.config.TrackingConfigurationProvider
import app.analytics4.AnalyticsServiceLightImpl
import app.analytics4.MediaAnalyticsTracker
import user.GetUserUseCase
import analytics.tracking.IdentifiedUserProvider

@Module
class PlaybackEventListenerModule {

    companion object {

        /**
         * A getter rather than a stored value, so the platform is asked again on every read; the
         * provider when-blocks test it only after the standard-device check.
         */
        private val isAndroidTv: Boolean
            get() = PlatformDetector.isAndroidTv()
    }

    /**
     * Reads the tracking configuration once, when the singleton is first injected, and copies its
     * ComScore fields into the config. The auto-update mode is chosen by the same Android TV check
     * that the companion getter wraps.
     */
    @Provides
    @Singleton
    fun provideComScoreConfiguration(
        applicationTrackingConfigurationProvider: TrackingConfigurationProvider
    ): ComScoreMediaTrackerConfig =
        applicationTrackingConfigurationProvider.getTrackingConfiguration().run {
            ComScoreMediaTrackerConfig(
                appName = comScoreAppName,
                publisherId = comScorePublisherId,
                // auto-update mode differs between Android TV and other platforms
                usagePropertiesAutoUpdateMode = if (PlatformDetector.isAndroidTv()) 20500 else 20501,
                dictionaryClassificationC3 = comScoreDictionaryClassificationC3,
                dictionaryClassificationC4 = comScoreDictionaryClassificationC4,
            )
        }

    /**
     * Standard devices get StandardDeviceComScoreMediaSession, and every other platform, Android
     * TV included, gets ComscoreMediaSession. The qualifier lets the unqualified MediaTracker
     * binding take this tracker as an input without resolving to itself.
     */
    @Provides
    @Singleton
    @Named("ComScoreTracker")
    fun provideComScoreTracker(
        appContext: Context,
        config: ComScoreMediaTrackerConfig,
        loggerService: Logger
    ): MediaTracker =
        if (PlatformDetector.isStandardDevice()) {
            StandardDeviceComScoreMediaSession(appContext, config, loggerService)
        } else {
            ComscoreMediaSession(appContext, config, loggerService)
        }

    /**
     * This is the unqualified MediaTracker that MediaAnalyticsTrackingService receives. The list
     * holds the Firebase-qualified tracker first and the ComScore tracker second; both are
     * singletons, so this binding and CombinedMediaTracker wrap the same two instances.
     */
    @Provides
    @Singleton
    fun provideCompositeMediaTracker(
        @Named("FirebaseTracker") firebaseMediaTracker: MediaTracker,
        @Named("ComScoreTracker") comScoreMediaTracker: MediaTracker
    ): MediaTracker =
        CompositeMediaTracker(listOf(firebaseMediaTracker, comScoreMediaTracker))

    /**
     * The page context name is the configuration's trackingPlayerName, the same value
     * FirebaseMediaTracker gets as playerName.
     */
    @Provides
    @Singleton
    fun provideAnalyticsPageContext(
        applicationTrackingConfigurationProvider: TrackingConfigurationProvider,
    ): AnalyticsPageContext = AnalyticsPageContext(
        name = applicationTrackingConfigurationProvider.getTrackingConfiguration().trackingPlayerName,
    )

    /**
     * The base URL and timeout are read from AdobeConfiguration once, when this singleton is
     * built. AdobeConfiguration.getBaseUrl looks the URL up on each call, but later changes still
     * do not reach this provider. The interceptors are passed with logging first and user agent
     * second.
     */
    @Provides
    @Singleton
    @JvmName("provideAdobeDataInsertionApi")
    internal fun provideAdobeDataInsertionApi(
        okHttpClient: OkHttpClient,
        @Named("LoggingInterceptor") httpLoggingInterceptor: Interceptor,
        @Named("UserAgent") userAgentInterceptor: Interceptor,
        adobeDataInsertionApiConfiguration: AdobeDataInsertionConfiguration
    ): ServiceProvider<AdobeDataInsertionApi> = LazyApiService(
        AdobeDataInsertionApi::class.java,
        baseUrl = adobeDataInsertionApiConfiguration.getBaseUrl(),
        timeoutInSeconds = adobeDataInsertionApiConfiguration.getTimeout(),
        okHttpClient = okHttpClient,
        interceptors = listOf(httpLoggingInterceptor, userAgentInterceptor)
    )

    /**
     * The arguments are positional: metadata, the composite MediaTracker, the clock, RxJava's io
     * scheduler, the Android main-thread scheduler, the logger and the user service. Any
     * reordering of the constructor must be mirrored here.
     */
    @Provides
    @Singleton
    fun provideMediaService(
        mediaMetadataProvider: AnalyticsMetadata,
        mediaTracker: MediaTracker,
        timeService: PlaybackClock,
        loggerService: Logger,
        identifiedUserService: IdentifiedUserService
    ): MediaAnalyticsTrackingService =
        MediaAnalyticsTrackingService(
            mediaMetadataProvider,
            mediaTracker,
            timeService,
            io.reactivex.schedulers.Schedulers.io(),
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
            loggerService,
            identifiedUserService
        )

    /**
     * Unscoped, so each injection point gets a fresh PlaybackClockImpl.
     */
    @Provides
    fun provideTimeService(): PlaybackClock = PlaybackClockImpl()

    /**
     * Unscoped, so a new AdobeConfiguration is built per injection. Its timeout comes from the
     * separately bound AdobeTimeout Long and stays fixed for that instance.
     */
    @Provides
    fun createAdobeConfiguration(
        config: TrackingConfigurationProvider,
        @Named("AdobeTimeout") timeout: Long
    ): AdobeDataInsertionConfiguration =
        AdobeConfiguration(
            config = config,
            timeout = timeout
        )

    @Provides
    @Singleton
    fun bindAdobeDataInsertionService(
        impl: DeviceInfoSource
    ): AdobeDataInsertionService = impl

    @Provides
    @Singleton
    fun bindAdobeRepository(
        impl: AdobeRepositoryImpl
    ): AdobeRepository = impl

    @Provides
    @Singleton
    @JvmName("bindAdobeApi")
    internal fun bindAdobeApi(
        impl: AdobeDataInsertionRemoteImpl
    ): AdobeApi = impl

    @Provides
    @Singleton
    fun provideAnalyticsLogger(loggerService: Logger): MediaDataLayer = MediaDataLayerImpl(
        loggerService = loggerService
    )

    /**
     * AnalyticsTracker here and PlaybackTracker below both resolve to the singleton
     * MediaAnalyticsTrackingService, so the PlaybackTracker binding returns that same instance
     * even though it is unscoped.
     */
    @Provides
    @Singleton
    fun bindPlaybackService(
        service: MediaAnalyticsTrackingService
    ): AnalyticsTracker = service

    @Provides
    fun bindPlaybackTracker(
        service: MediaAnalyticsTrackingService
    ): PlaybackTracker = service

    /**
     * Maps the device type to a label: PHONE becomes "Mobile", TABLET becomes "Tablet" and TV
     * becomes "TV". The when expression has no else branch, so a DeviceType value missing from it
     * stops compilation until it gets a label. Manufacturer, model and build ID come from
     * android.os.Build.
     */
    @Provides
    fun provideDeviceConfiguration(
        deviceConfigurationService: ConfigServiceImpl
    ): DeviceConfigurationService = DeviceConfigurationServiceImpl(
        when (deviceConfigurationService.getDeviceType()) {
            DeviceType.PHONE -> "Mobile"
            DeviceType.TABLET -> "Tablet"
            DeviceType.TV -> "TV"
        },
        Build.MANUFACTURER,
        Build.MODEL,
        Build.ID
    )

    /**
     * Android TV gets AnalyticsServiceLightImpl. The dagger.Lazy inputs are handed over
     * unresolved, so the repository, the user use case and the geo service are only built when
     * that class calls get(). Other non-standard devices get FirebaseEventTracker over
     * FirebaseAnalytics.getInstance.
     */
    @Provides
    @Singleton
    fun provideFirebaseService(
        appContext: Context,
        loggerService: Logger,
        appConfigurationService: AppConfigurationService,
        applicationTrackingConfigurationProvider: TrackingConfigurationProvider,
        trackingConfigurationProvider: TrackingConfigurationProvider,
        deviceConfigurationService: DeviceConfigurationService,
        mediaAnalyticsRepository: dagger.Lazy<MediaAnalyticRepository>,
        getUser: dagger.Lazy<GetUserUseCase>,
        analyticsGeoService: dagger.Lazy<AnalyticsGeoService>,
        appInstanceIdRepository: AppInstanceIdRepository,
        adobeDataInsertionService: AdobeDataInsertionService,
        dispatcher: CoroutineDispatcher,
        authenticationStateService: AuthenticationStateService,
        galritraService: GalritraService,
        advertisingIdService: AdvertisingIdProvider
    ): AnalyticsLogger {
        // The order of branches matters: isStandardDevice is tested before isAndroidTv, so a
        // device that matches both gets AnalyticsEventLogger.
        return when {
            PlatformDetector.isStandardDevice() -> {
                AnalyticsEventLogger()
            }

            isAndroidTv -> {
                AnalyticsServiceLightImpl(
                    context = appContext,
                    logger = loggerService,
                    dispatcher = dispatcher,
                    appConfigurationService = appConfigurationService,
                    deviceConfigurationService = deviceConfigurationService,
                    mediaAnalyticsRepository = mediaAnalyticsRepository,
                    getUser = getUser,
                    analyticsGeoService = analyticsGeoService,
                    adobeDataInsertionService = adobeDataInsertionService,
                    authenticationStateService = authenticationStateService,
                    galritraService = galritraService,
                    advertisingIdService = advertisingIdService
                )
            }

            else -> {
                FirebaseEventTracker(
                    FirebaseAnalytics.getInstance(appContext)
                )
            }
        }
    }

    /**
     * The platform branches match provideFirebaseService, and the AnalyticsLogger received here is
     * that method's result. A standard device therefore gets NoOpMediaTracker, Android TV gets
     * MediaAnalyticsTracker over AnalyticsServiceLightImpl, and other devices get
     * FirebaseMediaTracker over FirebaseEventTracker.
     */
    @Provides
    @Singleton
    @Named("FirebaseTracker")
    fun provideMediaEventTracker(
        applicationTrackingConfigurationProvider: TrackingConfigurationProvider,
        firebaseService: AnalyticsLogger,
        mediaEventService: MediaEventLayer,
        loggerService: Logger
    ): MediaTracker {
        val trackingConfiguration = applicationTrackingConfigurationProvider.getTrackingConfiguration()
        return when {
            PlatformDetector.isStandardDevice() -> {
                NoOpMediaTracker()
            }

            isAndroidTv -> {
                MediaAnalyticsTracker(
                    analyticsService = firebaseService
                )
            }

            else -> {
                FirebaseMediaTracker(
                    playerName = trackingConfiguration.trackingPlayerName,
                    userProperties = trackingConfiguration.firebaseProperties,
                    firebaseService = firebaseService,
                    mediaEventService = mediaEventService,
                    logger = loggerService
                )
            }
        }
    }

    /**
     * This is the metadata provider that MediaAnalyticsTrackingService receives as its first
     * argument.
     */
    @Provides
    @Singleton
    fun provideMediaMetadataProvider(
        logger: Logger,
        mediaAnalyticRepository: MediaAnalyticRepository,
        analyticsUserService: IdentifiedUserService
    ): AnalyticsMetadata = AnalyticsMetadataImpl(logger, mediaAnalyticRepository, analyticsUserService)

    /**
     * Unscoped, so each injection builds a new AppConfigurationServiceImpl from the fixed name and
     * version values. AnalyticsServiceLightImpl receives it on Android TV.
     */
    @Provides
    fun provideAppConfigurationService(): AppConfigurationService =
        AppConfigurationServiceImpl("Gem", "11.18.0.446", 220000446)

    /**
     * Unscoped, so each injection creates a new CompositeMediaTracker, but it wraps the same two
     * singleton trackers, in the same order, as the unqualified binding.
     */
    @Provides
    @Named("CombinedMediaTracker")
    fun provideCombinedMediaTracker(
        @Named("FirebaseTracker") firebaseMediaTracker: MediaTracker,
        @Named("ComScoreTracker") comScoreMediaTracker: MediaTracker
    ): MediaTracker =
        CompositeMediaTracker(listOf(firebaseMediaTracker, comScoreMediaTracker))

    /**
     * MediaAnalyticsTrackingService and AnalyticsMetadataImpl receive the IdentifiedUserProvider
     * instance through this IdentifiedUserService type.
     */
    @Provides
    fun bindIdentifiedUserService(
        service: IdentifiedUserProvider
    ): IdentifiedUserService = service

    @Provides
    fun bindUxService(
        impl: LifecycleAnalyticsTracker
    ): AnalyticsLifecycleObserver = impl
}

// Adobe data insertion settings read from the tracking configuration on each call
class AdobeConfiguration(
    private val config: TrackingConfigurationProvider,
    private val timeout: Long
) : AdobeDataInsertionConfiguration {
    override fun getReportSuite(): String = config.getTrackingConfiguration().adobeReportSuite
    override fun getBaseUrl(): String = config.getTrackingConfiguration().adobeDataInsertionBaseUrl
    /**
     * The timeout does not come from the tracking configuration; it is the value captured at
     * construction.
     */
    override fun getTimeout(): Long = timeout
}
