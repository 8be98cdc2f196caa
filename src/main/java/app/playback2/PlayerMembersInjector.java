/*
 * Writes already-resolved dependencies into a VideoViewModel's fields after the view model has
 * been constructed. PlayerViewModelFactory.get builds the instance, asks each of its own providers
 * for a value, and passes each value to one of the static setters here. Each setter is a single
 * assignment to one field, with no null check and no return value, so a null from a provider is
 * stored as it is. The setter names do not follow the fields they write, so pick a setter by its
 * parameter type. The constructor stores twenty providers, one for each field the setters write.
 */
package app.playback2;

import javax.inject.Provider;
import dagger.Lazy;
import app.veldatec.AutomaticChainingSession;
import app.logging2.AnalyticsListener;
import app.logging2.Logger;
import app.resources.ResourceProvider;
import app.settings.AppSettings;
import veldatec.AutomaticChainingSessionManager;
import veldatec.AutomaticChainingView;

import com.syvetro.fx.player.analytics.models.AnalyticsPageContext;

import cast2.CastSessionObserver;
import cast2.CastStateObserver;

import messaging.service.MessagingService;

import network2.NetworkMonitor;

import prinenix.GemAnalyticsService;

import services.PlayerController;

import player.core.ChromecastController;
import player.core.MetaEventHub;
import player.core.PlaybackController2;
import player.core.SuspendAction;
import player.core.VideoPlayerProvider;

import toast.ToastService;

public final class PlayerMembersInjector {
    /**
     * Providers are kept in the constructor's parameter order and match, by type, the last twenty
     * providers of PlayerViewModelFactory.
     */
    private final Provider<Logger> logger;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<PlayerController> playerController;

    private final Provider<CastStateObserver> castStateObserver;
    private final Provider<CastSessionObserver>
            castSessionObserver;
    private final Provider<ChromecastController> chromecastController;
    private final Provider<ToastService> toastService;
    private final Provider<VideoPlayerProvider> videoPlayerProvider;
    private final Provider<MessagingService> messagingService;
    private final Provider<SuspendAction> suspendAction;
    private final Provider<MetaEventHub> metaEventHub;
    private final Provider<AppSettings> preferences;
    private final Provider<NetworkMonitor> networkMonitor;
    private final Provider<AnalyticsPageContext> analyticsPageContext;
    private final Provider<AnalyticsListener> analyticsListener;
    private final Provider<PlaybackController2> playbackController;
    private final Provider<AutomaticChainingSession> automaticChainingSession;
    private final Provider<AutomaticChainingSessionManager> automaticChainingSessionManager;
    private final Provider<AutomaticChainingView> automaticChainingView;
    private final Provider<GemAnalyticsService> gemAnalyticsService;

    /**
     * Only stores each provider and never calls get(), so building this injector resolves nothing.
     */
    public PlayerMembersInjector(
            Provider<Logger> logger,
            Provider<ResourceProvider> resourceProvider,
            Provider<PlayerController> playerController,
            Provider<CastStateObserver> castStateObserver,
            Provider<CastSessionObserver> castSessionObserver,
            Provider<ChromecastController> chromecastController,
            Provider<ToastService> toastService,
            Provider<VideoPlayerProvider> videoPlayerProvider,
            Provider<MessagingService> messagingService,
            Provider<SuspendAction> suspendAction,
            Provider<MetaEventHub> metaEventHub,
            Provider<AppSettings> preferences,
            Provider<NetworkMonitor> networkMonitor,
            Provider<AnalyticsPageContext> analyticsPageContext,
            Provider<AnalyticsListener> analyticsListener,
            Provider<PlaybackController2> playbackController,
            Provider<AutomaticChainingSession> automaticChainingSession,
            Provider<AutomaticChainingSessionManager> automaticChainingSessionManager,
            Provider<AutomaticChainingView> automaticChainingView,
            Provider<GemAnalyticsService> gemAnalyticsService) {
        this.logger = logger;
        this.resourceProvider = resourceProvider;
        this.playerController = playerController;
        this.castStateObserver = castStateObserver;
        this.castSessionObserver = castSessionObserver;
        this.chromecastController = chromecastController;
        this.toastService = toastService;
        this.videoPlayerProvider = videoPlayerProvider;
        this.messagingService = messagingService;
        this.suspendAction = suspendAction;
        this.metaEventHub = metaEventHub;
        this.preferences = preferences;
        this.networkMonitor = networkMonitor;
        this.analyticsPageContext = analyticsPageContext;
        this.analyticsListener = analyticsListener;
        this.playbackController = playbackController;
        this.automaticChainingSession = automaticChainingSession;
        this.automaticChainingSessionManager = automaticChainingSessionManager;
        this.automaticChainingView = automaticChainingView;
        this.gemAnalyticsService = gemAnalyticsService;
    }

    /**
     * With the factory, this and every other setter run after the constructor returns, so
     * VideoViewModel's constructor cannot yet see these values.
     */
    public static void setPageContext(VideoViewModel videoViewModel, AnalyticsPageContext analyticsPageContext) {
        videoViewModel.analyticsPageContext = analyticsPageContext;
    }

    /**
     * Stores the AutomaticChainingView into automaticChainingDisconnectionService.
     */
    public static void setPlayerSettings(VideoViewModel videoViewModel, AutomaticChainingView automaticChainingView) {
        videoViewModel.automaticChainingDisconnectionService = automaticChainingView;
    }

    /**
     * Stores an AutomaticChainingSessionManager into automaticChainingServiceProvider.
     */
    public static void setPlayerHelper(VideoViewModel videoViewModel, AutomaticChainingSessionManager automaticChainingSessionManager) {
        videoViewModel.automaticChainingServiceProvider = automaticChainingSessionManager;
    }

    /**
     * Stores the AutomaticChainingSession into automaticChainingViewModelProvider.
     */
    public static void setPlayerCallbacks(VideoViewModel videoViewModel, AutomaticChainingSession automaticChainingSession) {
        videoViewModel.automaticChainingViewModelProvider = automaticChainingSession;
    }

    /**
     * Stores the CastStateObserver into castDeviceStateService.
     */
    public static void setPlaybackController(VideoViewModel videoViewModel, CastStateObserver castStateObserver) {
        videoViewModel.castDeviceStateService = castStateObserver;
    }

    /**
     * Stores the CastSessionObserver into castSessionStateService.
     */
    public static void setStreamController(VideoViewModel videoViewModel, CastSessionObserver castSessionObserver) {
        videoViewModel.castSessionStateService = castSessionObserver;
    }

    /**
     * Stores the NetworkMonitor into connectionStatusService.
     */
    public static void setEventTracker(VideoViewModel videoViewModel, NetworkMonitor networkMonitor) {
        videoViewModel.connectionStatusService = networkMonitor;
    }

    /**
     * Stores the AnalyticsListener into eventLoggerServiceInterface.
     */
    public static void setNavigationHandler(VideoViewModel videoViewModel, AnalyticsListener analyticsListener) {
        videoViewModel.eventLoggerServiceInterface = analyticsListener;
    }

    /**
     * Stores the Lazy holder itself rather than a GemAnalyticsService instance.
     */
    public static void setPlayerFeature(VideoViewModel videoViewModel, Lazy<GemAnalyticsService> provider) {
        // The factory passes a DoubleCheck.lazy holder, so the service is built on the holder's
        // first get() and that same instance is returned on later calls.
        videoViewModel.gemAnalyticsService = provider;
    }

    /**
     * Stores the Logger into the logger field.
     */
    public static void setSessionManager(VideoViewModel videoViewModel, Logger logger) {
        videoViewModel.logger = logger;
    }

    /**
     * Stores the MessagingService into the messagingService field.
     */
    public static void setConfigProvider(VideoViewModel videoViewModel, MessagingService messagingService) {
        videoViewModel.messagingService = messagingService;
    }

    /**
     * Stores the ChromecastController into ottGoogleCastService.
     */
    public static void setPlayerState(VideoViewModel videoViewModel, ChromecastController chromecastController) {
        videoViewModel.ottGoogleCastService = chromecastController;
    }

    /**
     * Stores the PlaybackController2 into playbackStatusService.
     */
    public static void setMediaLoader(VideoViewModel videoViewModel, PlaybackController2 playbackController) {
        videoViewModel.playbackStatusService = playbackController;
    }

    /**
     * Stores the PlayerController into the playerController field.
     */
    public static void setAnalyticsClient(VideoViewModel videoViewModel, PlayerController playerController) {
        videoViewModel.playerController = playerController;
    }

    /**
     * Stores AppSettings into the preferences field. The factory fills it from its preferences
     * provider, not from the appSettings provider it uses for the constructor.
     */
    public static void setAdsLoader(VideoViewModel videoViewModel, AppSettings preferences) {
        videoViewModel.preferences = preferences;
    }

    /**
     * Stores the ResourceProvider into resourceService.
     */
    public static void setAccessChecker(VideoViewModel videoViewModel, ResourceProvider resourceProvider) {
        videoViewModel.resourceService = resourceProvider;
    }

    /**
     * Stores the ToastService into the toastService field.
     */
    public static void setLanguageProvider(VideoViewModel videoViewModel, ToastService toastService) {
        videoViewModel.toastService = toastService;
    }

    /**
     * Stores the SuspendAction into videoClaimsUpdater.
     */
    public static void setSubtitleController(VideoViewModel videoViewModel, SuspendAction suspendAction) {
        videoViewModel.videoClaimsUpdater = suspendAction;
    }

    /**
     * Stores the MetaEventHub into videoEventHub.
     */
    public static void setAudioController(VideoViewModel videoViewModel, MetaEventHub metaEventHub) {
        videoViewModel.videoEventHub = metaEventHub;
    }

    /**
     * Stores the VideoPlayerProvider into videoPlayerServiceProvider, the last of the twenty field
     * writes.
     */
    public static void setQualityController(VideoViewModel videoViewModel, VideoPlayerProvider videoPlayerProvider) {
        videoViewModel.videoPlayerServiceProvider = videoPlayerProvider;
    }
}
