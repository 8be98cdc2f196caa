package app.injection

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModel
import androidx.work.DelegatingWorkerFactory
import app.appinstance.AppInstanceIdStore
import app.config.AppConfig
import app.di.ConfigModule
import app.di.ConnectivityModule
import app.di.ContentPolicyFactory
import app.di.CoreServiceModule
import app.di.CoroutineModule
import app.di.ClockServiceFactory
import app.di.LoaderFactory
import app.di.LogcatLoggerFactory
import app.di.LoggingModule2
import app.di.RemoteLoggerFactory
import app.di.SnackbarModule
import app.di.TrackingModule
import app.di.UiContainerModule
import account.service.AnalyticsListenerRegistry
import login.analytics.AccountAnalyticsDispatcher
import resources.AndroidResourceProvider
import adobe.tracking.AdobeTrackingService
import analytics.tracking.AnalyticsStateBinder
import analytics4.OmnitureActionTracker
import analytics6.AnalyticIdsService
import app.analytics2.ContentMetaSource
import app.history.NavigationHistory
import app.prefs.PreferenceStore
import app.tracking.config.TrackingConfigurationProvider
import buildconfig.BuildConfigStore
import com.syvetro.fx.api.adobe.models.AdobeTrackingServiceConfiguration
import datacollection.NoOpDataCollectionService
import pagetracking.PageTrackerService
import app.crashlytics.CrashlyticsKeyLogger
import app.messaging.callbacks.Callback
import cache.DefaultCache
import app.logging.BroadcastingLogger
import app.logging2.Logger
import app.settings.AppSettings
import app.settings2.AppInstanceIdPreference
import app.settings2.AutomaticChainingPreference
import app.settings2.AutomaticChainingTimeoutPreference
import app.settings2.BitrateQualityPreference
import app.settings2.BooleanFlowPreference
import app.settings2.ChromecastAppNamePreference
import app.settings2.ClosedCaptionPreference2
import app.settings2.DetailsPreference
import app.settings2.DrmSecurityLevelPreference
import app.settings2.FirstLaunchPreference
import app.settings2.FlowPreference
import app.settings2.LoginTypePreference
import app.settings2.LogstashTimestampPreference
import app.settings2.LogstashUploadIntervalPreference
import app.settings2.PlayerDebugAdsStatePreference
import app.settings2.PlayerDebugConsolePreference
import app.settings2.PlayerDebugDrmInfoPreference
import app.settings2.PlayerDebugShowPlayerState
import app.settings2.PlayerDebugShowSelectedAction
import app.settings2.PlayerDebugShowStacktrace
import app.settings2.PlayerDebugShowTrackInfo
import app.settings2.PlayerFitScreen
import app.settings2.RenviTecShownPreference
import app.settings2.SecurityForceByUserPreference
import app.settings2.SelectedEnvironment
import app.settings2.SessionId
import app.settings2.SettingsEndpointDataVersion
import app.settings2.ShortTokenLifespanEnabled
import app.settings2.UrbanAirshipTrackedPreference
import app.settings2.VideoDescriptionPreference
import app.settings2.WifiOnlyPreference
import cm.PauseListenerRegistry
import com.syvetro.gemanalyticslibrary.gem.analytics.lifecycle.GemAnalyticsAppLifecycleObserverImpl
import dagger.Lazy
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import logcat.LogcatLogger
import platformservices.ClockService
import platformservices.NetworkStatusImpl
import preferences.PreferenceDataStoreService
import tracking.TrackingService

/**
 * The program's dependency graph, one per [App]. It creates the program's classes through the
 * first commit's modules and factories (or their constructors where none exists), keeps the
 * singletons, fills App's fields, and hands the Hilt runtime the components of the activities,
 * fragments and view models (see ScopedComponents.kt).
 */
class AppComponent(private val app: App) : GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    // ------------------------------------------------------------------------
    // MODULES
    // ------------------------------------------------------------------------

    private val coroutineModule = CoroutineModule()
    private val configModule = ConfigModule()
    private val loggingModule = LoggingModule2()
    private val connectivityModule = ConnectivityModule()
    private val snackbarModule = SnackbarModule()
    private val trackingModule = TrackingModule()
    private val coreServiceModule = CoreServiceModule()
    private val uiContainerModule = UiContainerModule()

    // ------------------------------------------------------------------------
    // PLATFORM
    // ------------------------------------------------------------------------

    val applicationScope by lazy {
        coroutineModule.provideApplicationScope(coroutineModule.provideDefaultDispatcher())
    }

    val coroutineScopeFactory by lazy { coroutineModule.provideCoroutineLauncher() }

    val workerFactory by lazy { DelegatingWorkerFactory() }

    val appStateService by lazy { connectivityModule.provideNetworkStatus(NetworkStatusImpl()) }

    // ApiServicesModule.provideClock (the module does not compile yet)
    val topActivityService by lazy { ClockService() }

    /**
     * The app's logger (LoggingModule2.provideRemoteLogger): a BroadcastingLogger over the
     * CompositeLogger of provideLogcatLoggerService, which holds the logcat logger at DEBUG.
     */
    val resourceProvider by lazy { coreServiceModule.provideResourceService2(AndroidResourceProvider(app)) }

    val logger: Logger by lazy {
        RemoteLoggerFactory.proxyProvideRemoteLogger(
            loggingModule,
            BroadcastingLogger(LogcatLoggerFactory.provideLogcatLogger(loggingModule, LogcatLogger()))
        )
    }

    /**
     * The app's build facts (version, user agent, device id).
     */
    val appInfo by lazy { LoaderFactory.loadAppInfo(configModule, AppConfig()) }

    /**
     * Sets the crash keys (LoggingModule2.provideTrackingService): the app's build facts, written
     * to Crashlytics through provideAnalyticsService's CrashlyticsKeyLogger.
     */
    val ottCrashKeysService: Callback by lazy {
        val crashKeyLogger = loggingModule.provideAnalyticsService(CrashlyticsKeyLogger(DefaultCache()))
        ClockServiceFactory.create(loggingModule, TrackingService(crashKeyLogger, appInfo))
    }

    // ------------------------------------------------------------------------
    // PREFERENCES
    // ------------------------------------------------------------------------

    val preferenceDataStoreService by lazy {
        PreferenceDataStoreService(
            PreferenceDataStoreFactory.create { app.preferencesDataStoreFile(PREFERENCES_NAME) }
        )
    }

    val appSettings by lazy {
        val store = preferenceDataStoreService
        val scope = applicationScope
        AppSettings(
            appFirstLaunch = FirstLaunchPreference(store, scope),
            appInstanceId = AppInstanceIdPreference(store, scope),
            veldatecEnabled = AutomaticChainingPreference(store, scope),
            veldatecInactivityTimeout = AutomaticChainingTimeoutPreference(store, scope),
            chromeCastAppName = ChromecastAppNamePreference(store, scope),
            drmSecurityLevel = DrmSecurityLevelPreference(store, scope),
            drmSecurityUserForced = SecurityForceByUserPreference(store, scope),
            hasRenviTecShown = RenviTecShownPreference(store, scope),
            loginType = LoginTypePreference(store, scope),
            logstashDatabaseTimestamp = LogstashTimestampPreference(store, scope),
            logstashUploadInterval = LogstashUploadIntervalPreference(store, scope),
            playbackBitrateQuality = BitrateQualityPreference(store, scope),
            playbackClosedCaptionActivated = ClosedCaptionPreference2(store, scope),
            playbackDescribedVideoActivated = VideoDescriptionPreference(store, scope),
            playerDebugConsoleActivated = PlayerDebugConsolePreference(store, scope),
            playerDebugShowAdsState = PlayerDebugAdsStatePreference(store, scope),
            playerDebugShowDrmInfo = PlayerDebugDrmInfoPreference(store, scope),
            playerDebugShowPlayerState = PlayerDebugShowPlayerState(store, scope),
            playerDebugShowSelectedAction = PlayerDebugShowSelectedAction(store, scope),
            playerDebugShowStacktrace = PlayerDebugShowStacktrace(store, scope),
            playerDebugShowTrackInfo = PlayerDebugShowTrackInfo(store, scope),
            playerFitScreen = PlayerFitScreen(store, scope),
            selectedEnvironment = SelectedEnvironment(store, scope),
            sessionId = SessionId(store, scope),
            settingsEndpointDataVersion = SettingsEndpointDataVersion(store, scope),
            shortTokenLifespanEnabled = ShortTokenLifespanEnabled(store, scope),
            subscriptionBillingFlow = FlowPreference(app, store, scope),
            subscriptionSkipBillingFlow = BooleanFlowPreference(app, store, scope),
            subscriptionSkuDetailRequest = DetailsPreference(app, store, scope),
            urbanAirshipChannelIdTracked = UrbanAirshipTrackedPreference(store, scope),
            wifiOnly = WifiOnlyPreference(store, scope),
        )
    }

    val appInstanceIdRepository by lazy {
        ContentPolicyFactory.create(snackbarModule, AppInstanceIdStore(appSettings))
    }

    // ApiServicesModule.provideBuildConfigStore (the module does not compile yet)
    val environmentRepository by lazy { BuildConfigStore(appSettings) }

    // ------------------------------------------------------------------------
    // ANALYTICS
    // ------------------------------------------------------------------------

    /**
     * Built on first get(): App fetches it only on standard devices.
     */
    val gemAnalyticsAppLifecycleObserver: Lazy<PauseListenerRegistry> =
        DoubleCheck.lazy(Provider<PauseListenerRegistry> { GemAnalyticsAppLifecycleObserverImpl() })

    /**
     * The app's analytics (TrackingModule.provideTrackerGroup): Adobe actions through
     * OmnitureActionTracker, the lifecycle tracker and the in-memory page tracker. The Adobe service
     * is built as AnalyticsModule's provideAdobeTrackingConfig, provideDataCollectionService (a
     * standard device's), provideAnalyticIdsService and provideTrackingService build it (the module
     * does not compile yet).
     */
    val analyticsService: ContentMetaSource by lazy {
        val trackingConfiguration = TrackingConfigurationProvider(app, environmentRepository).getTrackingConfiguration()
        val adobeTrackingService = AdobeTrackingService(
            AdobeTrackingServiceConfiguration(trackingConfiguration.adobeReportSuite, trackingConfiguration.adobeMarketingCloudOrgId),
            NoOpDataCollectionService(),
            AnalyticIdsService(PreferenceStore(app, "AppSharedPreferenceStorageName"), logger),
            logger,
        )
        trackingModule.provideTrackerGroup(
            trackingModule.provideTracker(OmnitureActionTracker(logger, adobeTrackingService)),
            trackingModule.provideLifecycleTracker(),
            trackingModule.provideInMemoryPageTracker(PageTrackerService()),
        )
    }

    val historicalService by lazy { AnalyticsStateBinder(analyticsService, NavigationHistory(), appStateService) }

    // ------------------------------------------------------------------------
    // ACCOUNT
    // ------------------------------------------------------------------------

    /**
     * The account event listeners that the session keeps (its TokenStore).
     */
    val accountAnalyticsListeners by lazy { AnalyticsListenerRegistry() }

    /**
     * Hands the session's account events to each listener registered in [accountAnalyticsListeners].
     */
    val accountSessionAnalyticsTracker by lazy { AccountAnalyticsDispatcher(accountAnalyticsListeners) }

    /**
     * The messages shown to the user (ConnectivityModule.provideSnackbarPresenter over SnackbarModule's
     * main presenter): in the main screen, over the whole main activity, or in a full-screen container.
     */
    val ottDisplay by lazy {
        connectivityModule.provideSnackbarPresenter(
            resourceProvider,
            snackbarModule.provideMainSnackbarPresenter(
                Provider { uiContainerModule.provideMainSnackbar(topActivityService, resourceProvider) },
                Provider { uiContainerModule.provideFullScreenMainActivitySnackbar(topActivityService, resourceProvider) },
                Provider { connectivityModule.provideFullscreenContainerProvider(topActivityService, resourceProvider) },
            ),
        )
    }

    // ------------------------------------------------------------------------
    // VIEW MODELS
    // ------------------------------------------------------------------------

    /**
     * The view models that Hilt's factory creates from this graph, by class.
     */
    internal val viewModels: Map<Class<*>, Provider<ViewModel>> = mapOf()

    // ------------------------------------------------------------------------
    // INJECTION
    // ------------------------------------------------------------------------

    fun inject(app: App) {
        app.availableCoroutineScopes = coroutineScopeFactory
        app.logger = logger
        app.historicalSource = appInfo
        app.ottCrashKeysService = ottCrashKeysService
        app.gemAnalyticsAppLifecycleObserver = gemAnalyticsAppLifecycleObserver
        app.preferences = appSettings
        app.workerFactory = workerFactory
        app.appStateService = appStateService
        app.appInstanceIdRepository = appInstanceIdRepository
        app.topActivityService = topActivityService
        app.analyticsService = analyticsService
        app.historicalService = historicalService
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        RetainedComponent.Builder(this)

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    companion object {
        private const val PREFERENCES_NAME = "settings"
    }
}
