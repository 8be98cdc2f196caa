package app.playback2;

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

import messaging.MessagingService;

import network2.NetworkMonitor;

import prinenix.PrineNixService;

import playercontrol.PlayerController;

import player.core.ChromecastController;
import player.core.MetaEventHub;
import player.core.PlaybackController2;
import player.core.SuspendAction;
import player.core.VideoPlayerProvider;

import toast.ToastService;

/**
 * The static setters assign VideoViewModel fields directly, with no null checks, so a null
 * argument is stored as is. Method names do not describe the target field, as the mapping below
 * shows.
 */
public final class PlayerMembersInjector {
    private final lq.a_2<Logger> logger;
    private final lq.a_2<ResourceProvider> resourceProvider;
    private final lq.a_2<PlayerController> playerController;

    private final lq.a_2<CastStateObserver> castStateObserver;
    private final lq.a_2<CastSessionObserver>
            castSessionObserver;
    private final lq.a_2<ChromecastController> chromecastController;
    private final lq.a_2<ToastService> toastService;
    private final lq.a_2<VideoPlayerProvider> videoPlayerProvider;
    private final lq.a_2<MessagingService> messagingService;
    private final lq.a_2<SuspendAction> suspendAction;
    private final lq.a_2<MetaEventHub> metaEventHub;
    private final lq.a_2<AppSettings> preferences;
    private final lq.a_2<NetworkMonitor> networkMonitor;
    private final lq.a_2<AnalyticsPageContext> analyticsPageContext;
    private final lq.a_2<AnalyticsListener> analyticsListener;
    private final lq.a_2<PlaybackController2> playbackController;
    private final lq.a_2<AutomaticChainingSession> automaticChainingSession;
    private final lq.a_2<AutomaticChainingSessionManager> automaticChainingSessionManager;
    private final lq.a_2<AutomaticChainingView> automaticChainingView;
    private final lq.a_2<PrineNixService> prineNixService;

    /**
     * The parameter order matches the last twenty parameters of PlayerViewModelFactory's
     * constructor.
     */
    public PlayerMembersInjector(
            lq.a_2<Logger> logger,
            lq.a_2<ResourceProvider> resourceProvider,
            lq.a_2<PlayerController> playerController,
            lq.a_2<CastStateObserver> castStateObserver,
            lq.a_2<CastSessionObserver> castSessionObserver,
            lq.a_2<ChromecastController> chromecastController,
            lq.a_2<ToastService> toastService,
            lq.a_2<VideoPlayerProvider> videoPlayerProvider,
            lq.a_2<MessagingService> messagingService,
            lq.a_2<SuspendAction> suspendAction,
            lq.a_2<MetaEventHub> metaEventHub,
            lq.a_2<AppSettings> preferences,
            lq.a_2<NetworkMonitor> networkMonitor,
            lq.a_2<AnalyticsPageContext> analyticsPageContext,
            lq.a_2<AnalyticsListener> analyticsListener,
            lq.a_2<PlaybackController2> playbackController,
            lq.a_2<AutomaticChainingSession> automaticChainingSession,
            lq.a_2<AutomaticChainingSessionManager> automaticChainingSessionManager,
            lq.a_2<AutomaticChainingView> automaticChainingView,
            lq.a_2<PrineNixService> prineNixService) {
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
        this.prineNixService = prineNixService;
    }

    /**
     * One of the few setters whose name matches its target field.
     */
    public static void setPageContext(VideoViewModel videoViewModel, AnalyticsPageContext analyticsPageContext) {
        videoViewModel.analyticsPageContext = analyticsPageContext;
    }

    /**
     * Stores an AutomaticChainingView into automaticChainingDisconnectionService.
     */
    public static void setPlayerSettings(VideoViewModel videoViewModel, AutomaticChainingView automaticChainingView) {
        videoViewModel.automaticChainingDisconnectionService = automaticChainingView;
    }

    /**
     * Stores an AutomaticChainingSessionManager into playerHelper.
     */
    public static void setPlayerHelper(VideoViewModel videoViewModel, AutomaticChainingSessionManager automaticChainingSessionManager) {
        videoViewModel.playerHelper = automaticChainingSessionManager;
    }

    /**
     * Stores an AutomaticChainingSession into automaticChainingViewModelProvider.
     */
    public static void setPlayerCallbacks(VideoViewModel videoViewModel, AutomaticChainingSession automaticChainingSession) {
        videoViewModel.automaticChainingViewModelProvider = automaticChainingSession;
    }

    /**
     * Stores a CastStateObserver into castDeviceStateService.
     */
    public static void setPlaybackController(VideoViewModel videoViewModel, CastStateObserver castStateObserver) {
        videoViewModel.castDeviceStateService = castStateObserver;
    }

    /**
     * Stores a CastSessionObserver into castSessionStateService.
     */
    public static void setStreamController(VideoViewModel videoViewModel, CastSessionObserver castSessionObserver) {
        videoViewModel.castSessionStateService = castSessionObserver;
    }

    /**
     * Stores a NetworkMonitor into connectionStatusService.
     */
    public static void setEventTracker(VideoViewModel videoViewModel, NetworkMonitor networkMonitor) {
        videoViewModel.connectionStatusService = networkMonitor;
    }

    /**
     * Stores an AnalyticsListener into eventLoggerServiceInterface.
     */
    public static void setNavigationHandler(VideoViewModel videoViewModel, AnalyticsListener analyticsListener) {
        videoViewModel.eventLoggerServiceInterface = analyticsListener;
    }

    /**
     * Stores the ep.a_2 holder itself rather than a PrineNixService instance.
     */
    public static void setPlayerFeature(VideoViewModel videoViewModel, ep.a_2<PrineNixService> provider) {
        videoViewModel.prineNixService = provider;
    }

    /**
     * Stores a Logger into logger.
     */
    public static void setSessionManager(VideoViewModel videoViewModel, Logger logger) {
        videoViewModel.logger = logger;
    }

    public static void setConfigProvider(VideoViewModel videoViewModel, MessagingService messagingService) {
        videoViewModel.messagingService = messagingService;
    }

    /**
     * Stores a ChromecastController into ottGoogleCastService.
     */
    public static void setPlayerState(VideoViewModel videoViewModel, ChromecastController chromecastController) {
        videoViewModel.ottGoogleCastService = chromecastController;
    }

    /**
     * Stores a PlaybackController2 into playbackStatusService.
     */
    public static void setMediaLoader(VideoViewModel videoViewModel, PlaybackController2 playbackController) {
        videoViewModel.playbackStatusService = playbackController;
    }

    public static void setAnalyticsClient(VideoViewModel videoViewModel, PlayerController playerController) {
        videoViewModel.playerController = playerController;
    }

    /**
     * Stores AppSettings into preferences.
     */
    public static void setAdsLoader(VideoViewModel videoViewModel, AppSettings preferences) {
        videoViewModel.preferences = preferences;
    }

    /**
     * Stores a ResourceProvider into resourceService.
     */
    public static void setAccessChecker(VideoViewModel videoViewModel, ResourceProvider resourceProvider) {
        videoViewModel.resourceService = resourceProvider;
    }

    /**
     * Stores a ToastService into toastService.
     */
    public static void setLanguageProvider(VideoViewModel videoViewModel, ToastService toastService) {
        videoViewModel.toastService = toastService;
    }

    /**
     * Stores a SuspendAction into videoClaimsUpdater.
     */
    public static void setSubtitleController(VideoViewModel videoViewModel, SuspendAction suspendAction) {
        videoViewModel.videoClaimsUpdater = suspendAction;
    }

    /**
     * Stores a MetaEventHub into videoEventHub.
     */
    public static void setAudioController(VideoViewModel videoViewModel, MetaEventHub metaEventHub) {
        videoViewModel.videoEventHub = metaEventHub;
    }

    /**
     * Stores a VideoPlayerProvider into videoPlayerServiceProvider.
     */
    public static void setQualityController(VideoViewModel videoViewModel, VideoPlayerProvider videoPlayerProvider) {
        videoViewModel.videoPlayerServiceProvider = videoPlayerProvider;
    }
}
