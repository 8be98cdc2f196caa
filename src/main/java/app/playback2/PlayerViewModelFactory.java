package app.playback2;

import app.audio.VolumeController;
import app.veldatec.AutomaticChainingSession;
import app.live.LiveService;
import app.logging2.AnalyticsListener;
import app.logging2.Logger;
import app.resources.ResourceProvider;
import app.settings.AppSettings;
import veldatec.AutomaticChainingSessionManager;
import veldatec.AutomaticChainingView;

import com.syvetro.fx.player.analytics.models.AnalyticsPageContext;

import cast2.CastSessionObserver;
import cast2.CastStateObserver;

import deviceinfo.DeviceInfo;

import messaging.MessagingService;

import network2.NetworkMonitor;

import playback.listeners.ShowServiceKitRegistry;

import prinenix.PrineNixService;

import playercontrol.PlayerController;

import player.core.ChromecastController;
import player.core.MetaEventHub;
import player.core.PlaybackController2;
import player.core.SuspendAction;
import player.core.VideoPlayerProvider;

import playersettings.PlayerSettings;

import toast.ToastService;

import tv.console.VideoPlayerConsoleViewModel;

/**
 * Builds a new VideoViewModel on every get(), with no caching. Seven providers feed the
 * constructor and the other twenty are applied afterwards through PlayerMembersInjector setters.
 */
public final class PlayerViewModelFactory implements lq.a_2<VideoViewModel> {
    private final lq.a_2<PlayerSettings> playerSettings;
    private final lq.a_2<LiveService> liveService;
    private final lq.a_2<ShowServiceKitRegistry> showServiceKitRegistry;
    /**
     * appSettings and preferences are separate AppSettings providers. appSettings goes to the
     * constructor and preferences to setAdsLoader, and they may yield different instances.
     */
    private final lq.a_2<AppSettings> appSettings;
    private final lq.a_2<DeviceInfo> deviceInfo;
    private final lq.a_2<VolumeController> volumeController;
    private final lq.a_2<VideoPlayerConsoleViewModel> videoPlayerConsoleViewModel;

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
     * Arguments are positional across twenty-seven providers. The two AppSettings providers share
     * a type, so swapping them still compiles but wires the wrong one.
     */
    public PlayerViewModelFactory(
            lq.a_2<PlayerSettings> playerSettings,
            lq.a_2<LiveService> liveService,
            lq.a_2<ShowServiceKitRegistry> showServiceKitRegistry,
            lq.a_2<AppSettings> appSettings,
            lq.a_2<DeviceInfo> deviceInfo,
            lq.a_2<VolumeController> volumeController,
            lq.a_2<VideoPlayerConsoleViewModel> videoPlayerConsoleViewModel,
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
        this.playerSettings = playerSettings;
        this.liveService = liveService;
        this.showServiceKitRegistry = showServiceKitRegistry;
        this.appSettings = appSettings;
        this.deviceInfo = deviceInfo;
        this.volumeController = volumeController;
        this.videoPlayerConsoleViewModel = videoPlayerConsoleViewModel;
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
     * Constructs only; none of the member setters run. A caller using this directly gets a view
     * model whose member-injected fields this class has not set.
     */
    public static VideoViewModel createPlayerComponent(
            PlayerSettings playerSettings,
            LiveService liveService,
            ShowServiceKitRegistry showServiceKitRegistry,
            AppSettings appSettings,
            DeviceInfo deviceInfo,
            VolumeController volumeController,
            VideoPlayerConsoleViewModel videoPlayerConsoleViewModel) {
        return new VideoViewModel(
                playerSettings,
                liveService,
                showServiceKitRegistry,
                appSettings,
                deviceInfo,
                volumeController,
                videoPlayerConsoleViewModel
        );
    }

    @Override
    public VideoViewModel get() {
        // The constructor runs before any setter below, so the VideoViewModel constructor cannot
        // rely on fields assigned by those setters.
        VideoViewModel instance = createPlayerComponent(
                playerSettings.get(),
                liveService.get(),
                showServiceKitRegistry.get(),
                appSettings.get(),
                deviceInfo.get(),
                volumeController.get(),
                videoPlayerConsoleViewModel.get()
        );
        // Setter names do not match what they assign; go by the argument type. For example,
        // setSessionManager stores the Logger and setPlaybackController stores the
        // CastStateObserver. Each provider's get() is called once per factory get(), in this
        // order.
        PlayerMembersInjector.setSessionManager(instance, logger.get());
        PlayerMembersInjector.setAccessChecker(instance, resourceProvider.get());
        PlayerMembersInjector.setAnalyticsClient(instance, playerController.get());
        PlayerMembersInjector.setPlaybackController(instance, castStateObserver.get());
        PlayerMembersInjector.setStreamController(instance, castSessionObserver.get());
        PlayerMembersInjector.setPlayerState(instance, chromecastController.get());
        PlayerMembersInjector.setLanguageProvider(instance, toastService.get());
        PlayerMembersInjector.setQualityController(instance, videoPlayerProvider.get());
        PlayerMembersInjector.setConfigProvider(instance, messagingService.get());
        PlayerMembersInjector.setSubtitleController(instance, suspendAction.get());
        PlayerMembersInjector.setAudioController(instance, metaEventHub.get());
        // Stores the AppSettings from the preferences provider.
        PlayerMembersInjector.setAdsLoader(instance, preferences.get());
        PlayerMembersInjector.setEventTracker(instance, networkMonitor.get());
        PlayerMembersInjector.setPageContext(instance, analyticsPageContext.get());
        PlayerMembersInjector.setNavigationHandler(instance, analyticsListener.get());
        PlayerMembersInjector.setMediaLoader(instance, playbackController.get());
        PlayerMembersInjector.setPlayerCallbacks(instance, automaticChainingSession.get());
        PlayerMembersInjector.setPlayerHelper(instance, automaticChainingSessionManager.get());
        PlayerMembersInjector.setPlayerSettings(instance, automaticChainingView.get());
        // prineNixService is not resolved here. The provider is passed through qp.b_2.a,
        // and the resulting holder is what gets stored.
        PlayerMembersInjector.setPlayerFeature(instance, qp.b_2.a(prineNixService));
        return instance;
    }
}
