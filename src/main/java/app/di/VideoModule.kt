/*
 * Supplies the video player's object graph: most methods return their argument unchanged, typed as
 * an interface, while the factory methods build the player controller, its configuration and the
 * playback-status, logstash and analytics pieces. providePlayerConfig builds the
 * PlayerConfiguration that providePlayerRegistry takes, together with a content provider and three
 * PlayerListener instances, and the private createPlayerServiceRegistry attaches those listeners
 * before the controller is returned. The parameter types line up into chains: the EventStore from
 * createUnfinishedSessionRepository is what createLogstashInterval takes, and its LogstashService
 * is what createHistoryAnalytics takes. The only mutable state is the PPID string that
 * providePlayerConfig shares between a background coroutine and the publisherProvidedId lambda.
 */
package app.di

import account.AuthEventListener
import account.UserInfo
import advertising.AdvertisingSource
import identity.PpidProvider
import advertising.AdvertisingClient
import android.content.Context
import androidx.work.WorkManager
import app.auth.AuthEventHandler
import app.auth.UserInfoProvider
import app.veldatec.AutomaticChainingSession
import app.veldatec.AutomaticChainingSessionImpl
import app.veldatec.AutomaticChainingViewModel
import app.config2.AppInfo
import app.device.PlatformDetector
import app.logging2.Logger
import app.logging3.LogstashSender
import app.media.analytics.PlaybackEventListener
import app.player.events.PlayerListener
import app.player.logstash.LogstashEventMapper
import app.playable.ForwardingPlayerController
import services.PlayerController
import app.playerevents.DatabaseEventStore
import app.playerevents.EventStore
import app.settings.AppSettings
import app.updates.PlaybackStatusEventNotifier
import app.updates.UpdateCallbackRegistry
import app.updates.UpdateCallbackRegistryImpl
import app.video.live.VideoLiveContentServiceImpl as VideoLiveContentService
import app.video.live2.LiveStreamAvailability
import app.video.live2.VideoContentHandler
import activity.AppStateService
import auth.claims.UserClaimsRefresher
import auth.AuthProvider
import com.syvetro.fx.logstash.player.models.PlayerEvent
import com.syvetro.fx.player.controller.models.PlayerConfiguration
import com.syvetro.fx.player.controller.models.PlayerDebugConfiguration
import datasource.HttpEngineType
import floodlight.FloodLightTracker
import app.history.api.HistoryRepository
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logstash.LogstashDatabaseHelper
import logstash.LogstashServiceImpl
import logstash.api.LogstashService
import network2.NetworkMonitor
import playback.listeners.ShowServiceKitRegistry
import playbackstatusdb.PlaybackStatusQueries
import player.analytics.PlayerEventsToAnalyticsAdapter
import player.core.AutoPlayable
import player.core.DrmLevel
import player.core.MetaMediaDatasource
import player.core.MetaMediaRemote
import player.core.MetaMediaRepository
import player.core.MetaMediaRepositoryImpl
import player.core.MetaMediaStore
import player.core.MetaMediaStoreImpl
import player.core.OttMediaInfo
import player.core.PlaybackController
import player.core.PlaybackController2
import player.core.PlayerSession
import player.core.SuspendAction
import player.core.ValidationMediaRemoteDataSource
import player.core.ValidationMediaRepository
import player.core.ValidationMediaRepositoryImpl
import player.core.VideoEventDispatcher
import player.core.VideoEventRegistry
import player.core.VideoPlayerPoolImpl
import player.core.VideoPlayerProvider
import player.core.VideoPlayerServiceImpl
import player.tracks.OttMediaContentProviderService
import player.tracks.TrackSelectionController
import player.tracks.ValidationMediaRemoteImpl
import playbackstatus.PlaybackStatusServiceImpl
import playbackstatus2.PlaybackStatusService
import content.ContentProviderService
import contracts.PlayerControllerService as PlayerService
import repositories.playbackstatus.PlaybackStatusRepositoryImpl
import app.config2.AppInfo as SessionStore
import app.config2.AppInfo as SessionStoreAlt
import app.config.AppConfig as SessionStorage
import app.config.AppConfig as SessionStorageAlt
import repositories.playbackstatus.cache.PlaybackStatusCache
import tv.tou.android.datasources.cache.OttDatabase
import tv.tou.android.datasources.cache.playbackstatus.PlaybackStatusCacheImpl
import tv.tou.android.playbackstatusworker.PlaybackStatusWorkScheduler as WorkManagerService

/**
 * Video module providing the player, playback status and player analytics dependencies.
 */
class VideoModule {

    /**
     * Like the other bind methods here, this returns the same object it receives and only widens
     * its static type to the interface callers request.
     */
    fun bindSubscriptionService(impl: UserInfoProvider): UserInfo = impl

    fun bindSubscriptionRepository(impl: AuthEventHandler): AuthEventListener = impl

    /**
     * The UserClaimsRefresher is exposed under the SuspendAction type.
     */
    fun bindSessionRepository(impl: UserClaimsRefresher): SuspendAction = impl

    fun bindValidationMediaRemote(validationMediaRemote: ValidationMediaRemoteImpl): ValidationMediaRemoteDataSource =
        validationMediaRemote

    fun bindValidationMediaRepository(validationMediaRepository: ValidationMediaRepositoryImpl): ValidationMediaRepository =
        validationMediaRepository

    /**
     * Builds the player controller with three PlayerListener instances attached. Construction is
     * delegated to createPlayerServiceRegistry, and this method only decides whether to wrap the
     * result.
     */
    fun providePlayerRegistry(
        appContext: Context,
        playerConfig: PlayerConfiguration,
        contentProviderService: ContentProviderService<OttMediaInfo>,
        analyticsPlayerService: PlayerListener,
        logstashAnalyticsService: PlayerListener,
        playbackStatusService: PlayerListener
    ): PlayerService<OttMediaInfo> {

        // Every argument is passed through under its own name, and the listeners are registered by
        // position under fixed keys. Swapping two PlayerListener parameters would still compile
        // but would register them under the wrong keys.
        val playerRegistry = createPlayerServiceRegistry(
            appContext = appContext,
            playerConfig = playerConfig,
            contentProviderService = contentProviderService,
            analyticsPlayerService = analyticsPlayerService,
            logstashAnalyticsService = logstashAnalyticsService,
            playbackStatusService = playbackStatusService
        )

        // On Android TV, the registry is wrapped in a ForwardingPlayerController.
        return if (PlatformDetector.isAndroidTv()) {
            ForwardingPlayerController(playerRegistry)
        } else {
            // On other platforms the PlayerController is returned unwrapped, and it satisfies the
            // PlayerService return type directly.
            playerRegistry
        }
    }

    /**
     * The PlayerSession bound here is the type whose Provider provideVideoPlayerServiceProvider
     * receives.
     */
    fun bindVideoPlayerService(service: VideoPlayerServiceImpl): PlayerSession = service

    fun bindVideoPlayerImpl(impl: VideoEventRegistry): VideoEventDispatcher = impl

    /**
     * The pool gets the Provider itself rather than one session, so it can ask for PlayerSession
     * instances when it needs them instead of at construction.
     */
    fun provideVideoPlayerServiceProvider(provider: Provider<PlayerSession>): VideoPlayerProvider =
        VideoPlayerPoolImpl(provider)

    fun bindContentProviderService(service: OttMediaContentProviderService): ContentProviderService<OttMediaInfo> =
        service

    /**
     * WorkManagerService is the import alias of PlaybackStatusWorkScheduler.
     * WorkManager.getInstance on the app context yields the process-wide WorkManager, which the
     * scheduler wraps.
     */
    fun createWorkManagerService(
        appContext: Context
    ): WorkManagerService {
        val workManager = WorkManager.getInstance(appContext)
        return WorkManagerService(workManager)
    }

    fun providePlayerConfig(
        preferences: AppSettings,
        buildConfigurationService: AppInfo,
        appScope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        getUserPpid: PpidProvider
    ): PlayerConfiguration {
        // The launched coroutine writes userPpid and the publisherProvidedId lambda reads it. An
        // empty string stands for both "not loaded yet" and "getPpid returned null", since null is
        // mapped to "".
        var userPpid = ""
        // Loads the PPID in the background.
        val ppidJob = appScope.launch {
            userPpid = getUserPpid.getPpid() ?: ""
        }
        ppidJob.start()
        // The stored preference may be null, in which case the DRM level falls back to
        // DrmLevel.L1.
        val drmSecurityLevel = preferences.drmSecurityLevel.getValue()

        // Example: with no stored level, the elvis operator yields DrmLevel.L1; a stored numeric
        // level is converted by DrmLevel.fromNumericLevel instead.
        val drmLevelEnum = drmSecurityLevel?.let { level ->
            DrmLevel.fromNumericLevel(level)
        } ?: DrmLevel.L1

        val userAgent = buildConfigurationService.userAgent
        val drmLevel = drmLevelEnum.toDrmSecurityLevel()
        // Test mode selects "fr" as the IMA language code, and every other build selects "en".
        val imaLanguageCode = if (buildConfigurationService.isTestMode) "fr" else "en"
        // The five flags are lambdas, so they are evaluated only when invoked. The first three are
        // fixed at false, false and true. The last two are true whenever isTablet is false, so on
        // a tablet both are false.
        val debugConfiguration = PlayerDebugConfiguration(
            { false },
            { false },
            { true },
            { !buildConfigurationService.isTablet },
            { !buildConfigurationService.isTablet }
        )
        // The HTTP engine is always CRONET. Only the DRM level, language code and debug flags vary
        // with settings and build info.
        return PlayerConfiguration(
            userAgent = userAgent,
            httpEngine = HttpEngineType.CRONET,
            defaultDrmSecurityLevel = drmLevel,
            debugConfiguration = debugConfiguration,
            imaLanguageCode = imaLanguageCode,
            publisherProvidedId = {
                runBlocking(dispatcher) {
                    // The publisherProvidedId lambda blocks here until the background load has
                    // finished, so the value returned below is the loaded one.
                    if (userPpid.isEmpty()) {
                        // When the PPID resolved to null, the variable stays empty, so every call
                        // to the lambda reaches join. Once the job has completed, join returns
                        // immediately.
                        ppidJob.join()
                    }
                }
                // Returns the value loaded by the job above.
                userPpid
            }
        )
    }

    fun bindMetaMediaRemote(metaMediaRemote: MetaMediaRemote): MetaMediaDatasource = metaMediaRemote

    fun bindMetaMediaRepository(metaMediaRepository: MetaMediaRepositoryImpl): MetaMediaRepository =
        metaMediaRepository

    /**
     * SessionStorage and SessionStore are import aliases of AppConfig and AppInfo, so this exposes
     * an AppConfig instance as AppInfo. bindBuildInfoAlt does the same through the second pair of
     * aliases.
     */
    fun bindBuildInfo(impl: SessionStorage): SessionStore = impl

    fun bindBuildInfoAlt(impl: SessionStorageAlt): SessionStoreAlt = impl

    /**
     * PlaybackStatusServiceImpl is exposed under two types: PlaybackController2 here and
     * PlayerListener in bindPlaybackStatusAnalytics. createPlaybackStatusService returns exactly
     * this implementation type.
     */
    fun bindPlaybackStatusService(impl: PlaybackStatusServiceImpl): PlaybackController2 = impl

    fun bindPlaybackStatusAnalytics(impl: PlaybackStatusServiceImpl): PlayerListener = impl

    /**
     * Arguments go to the constructor in declaration order. The repository arrives as a
     * PlaybackStatusService, the type bindPlaybackStatusRepository provides.
     */
    fun createPlaybackStatusService(
        videoPlayerServiceProvider: VideoPlayerProvider,
        showServiceKitProvider: ShowServiceKitRegistry,
        playbackStatusRepository: PlaybackStatusService,
        authenticationServiceProvider: AuthProvider,
        playbackStatusEventNotifier: PlaybackStatusEventNotifier,
        applicationScope: CoroutineScope
    ): PlaybackStatusServiceImpl {
        return PlaybackStatusServiceImpl(
            videoPlayerServiceProvider,
            showServiceKitProvider,
            playbackStatusRepository,
            authenticationServiceProvider,
            playbackStatusEventNotifier,
            applicationScope
        )
    }

    fun bindPlaybackStatusRepository(playbackStatusRepository: PlaybackStatusRepositoryImpl): PlaybackStatusService =
        playbackStatusRepository

    /**
     * The queries come from the OttDatabase instance passed in. No database is opened here.
     */
    fun providePlaybackStatusQueries(ottDatabase: OttDatabase): PlaybackStatusQueries {
        return ottDatabase.playbackStatusQueries
    }

    /**
     * Each call creates a new, independent UpdateCallbackRegistryImpl, so nothing is shared
     * between calls.
     */
    fun createDefaultCache(): UpdateCallbackRegistry {
        return UpdateCallbackRegistryImpl()
    }

    fun bindPlaybackStatusCache(cache: PlaybackStatusCacheImpl): PlaybackStatusCache = cache

    /**
     * LogstashServiceImpl takes the sender first and the event store second, which is the reverse
     * of this method's parameter order.
     */
    fun createLogstashInterval(
        unfinishedMediaSessionRepository: EventStore<PlayerEvent>,
        logstashIntervalService: LogstashSender
    ): LogstashService {
        return LogstashServiceImpl(
            logstashIntervalService,
            unfinishedMediaSessionRepository,
        )
    }

    fun createUnfinishedSessionRepository(
        appContext: Context
    ): EventStore<PlayerEvent> {
        // Each call builds a new LogstashDatabaseHelper from the app context, and only its
        // database is handed to the DatabaseEventStore.
        return DatabaseEventStore(LogstashDatabaseHelper(appContext).database)
    }

    /**
     * Returns a LogstashEventMapper typed as a PlayerListener. It receives the LogstashService
     * that createLogstashInterval produces, along with the player pool, history, network, logger
     * and app-state services, in parameter order.
     */
    fun createHistoryAnalytics(
        videoPlayerServiceProvider: VideoPlayerProvider,
        historyRepository: HistoryRepository,
        logstashService: LogstashService,
        connectionStatusService: NetworkMonitor,
        logger: Logger,
        appStateService: AppStateService,
    ): PlayerListener {
        return LogstashEventMapper(
            videoPlayerServiceProvider,
            historyRepository,
            logstashService,
            connectionStatusService,
            logger,
            appStateService,
        )
    }

    /**
     * The adapter's third constructor argument is always null; the analytics listener, logger and
     * floodlight tracker fill the other positions.
     */
    fun createFloodlightAnalytics(
        analyticsListener: PlaybackEventListener,
        logger: Logger,
        floodlightService: FloodLightTracker,
    ): PlayerListener {
        return PlayerEventsToAnalyticsAdapter(
            analyticsListener,
            logger,
            null,
            floodlightService
        )
    }

    /**
     * Creates the PlayerController from the context, configuration and content provider, then
     * registers the three listeners on its eventsService before returning it. This way every
     * listener is attached before any caller receives the controller.
     */
    private fun createPlayerServiceRegistry(
        appContext: Context,
        playerConfig: PlayerConfiguration,
        contentProviderService: ContentProviderService<OttMediaInfo>,
        analyticsPlayerService: PlayerListener,
        logstashAnalyticsService: PlayerListener,
        playbackStatusService: PlayerListener
    ): PlayerController<OttMediaInfo> {
        val playerService = PlayerController(
            appContext,
            playerConfig,
            contentProviderService
        )
        // Each listener gets its own literal key, and registration order is analytics, logstash,
        // then playback status.
        playerService.eventsService.addPlayerListener("VideoModule_analytics", analyticsPlayerService)
        playerService.eventsService.addPlayerListener("VideoModule_logstash", logstashAnalyticsService)
        playerService.eventsService.addPlayerListener("VideoModule_playback_status", playbackStatusService)
        return playerService
    }

    /**
     * VideoLiveContentService is the import alias of VideoLiveContentServiceImpl, here exposed as
     * VideoContentHandler.
     */
    fun bindAdsService(impl: VideoLiveContentService): VideoContentHandler = impl

    fun bindSessionService(impl: AdvertisingSource): AdvertisingClient = impl

    /**
     * TrackSelectionController is exposed under the PlaybackController type.
     */
    fun bindValidationMediaService(impl: TrackSelectionController): PlaybackController = impl

    fun bindAdsBridge(impl: LiveStreamAvailability): AutoPlayable = impl

    fun bindMetaService(service: MetaMediaStoreImpl): MetaMediaStore = service

    /**
     * AutomaticChainingSessionImpl receives the Provider rather than a view model, so it can
     * obtain AutomaticChainingViewModel instances when it needs them.
     */
    fun createProviderWrapper(
        provider: Provider<AutomaticChainingViewModel>
    ): AutomaticChainingSession {
        return AutomaticChainingSessionImpl(provider)
    }
}
