/*
 * Builds a new VideoViewModel on every get() in two phases. First, seven providers feed the
 * constructor through createPlayerComponent. Then twenty more are resolved and written into fields
 * through PlayerMembersInjector's static setters. Each provider's get() runs once per call, except
 * the GemAnalyticsService provider: it is wrapped by DoubleCheck.lazy, so it is only asked when
 * the view model first reads the holder. Because the field writes come after construction,
 * VideoViewModel's constructor runs with those fields unset. The factory keeps no instance between
 * calls; whether repeated calls share dependency instances depends on the providers' own bindings.
 */
package app.playback2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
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

import auth.ShowAuthentication;

import messaging.service.MessagingService;

import network2.NetworkMonitor;

import playback.listeners.ShowServiceKitRegistry;

import prinenix.GemAnalyticsService;

import services.PlayerController;

import player.core.ChromecastController;
import player.core.MetaEventHub;
import player.core.PlaybackController2;
import player.core.SuspendAction;
import player.core.VideoPlayerProvider;

import app.retry.AddErrorRetryHistoryAction;

import toast.ToastService;

import tv.console.VideoPlayerConsoleViewModel;

public final class PlayerViewModelFactory implements Factory<VideoViewModel> {
    /**
     * These seven feed the constructor, in the same order as createPlayerComponent's parameters.
     * playerSettings holds an AddErrorRetryHistoryAction provider and deviceInfo a
     * ShowAuthentication provider, so match them by type, not by name.
     */
    private final Provider<AddErrorRetryHistoryAction> playerSettings;
    private final Provider<LiveService> liveService;
    private final Provider<ShowServiceKitRegistry> showServiceKitRegistry;
    /**
     * appSettings goes to the constructor. A second Provider<AppSettings>, preferences, goes into
     * a field, and each get() asks both of them separately.
     */
    private final Provider<AppSettings> appSettings;
    private final Provider<ShowAuthentication> deviceInfo;
    private final Provider<VolumeController> volumeController;
    private final Provider<VideoPlayerConsoleViewModel> videoPlayerConsoleViewModel;

    /**
     * The remaining twenty providers are used only after construction, each through exactly one
     * PlayerMembersInjector setter.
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
    /**
     * Never asked for a value here; get() wraps it in DoubleCheck.lazy instead.
     */
    private final Provider<GemAnalyticsService> gemAnalyticsService;

    /**
     * Only stores the twenty-seven providers; none is asked until get(). Both AppSettings
     * parameters have the same type, so swapping appSettings and preferences at a call site would
     * still compile.
     */
    public PlayerViewModelFactory(
            Provider<AddErrorRetryHistoryAction> playerSettings,
            Provider<LiveService> liveService,
            Provider<ShowServiceKitRegistry> showServiceKitRegistry,
            Provider<AppSettings> appSettings,
            Provider<ShowAuthentication> deviceInfo,
            Provider<VolumeController> volumeController,
            Provider<VideoPlayerConsoleViewModel> videoPlayerConsoleViewModel,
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
        this.gemAnalyticsService = gemAnalyticsService;
    }

    /**
     * Calls only the VideoViewModel constructor and does no field injection. An instance made here
     * has none of the twenty injected fields unless the caller applies the PlayerMembersInjector
     * setters itself.
     */
    public static VideoViewModel createPlayerComponent(
            AddErrorRetryHistoryAction playerSettings,
            LiveService liveService,
            ShowServiceKitRegistry showServiceKitRegistry,
            AppSettings appSettings,
            ShowAuthentication deviceInfo,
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

    /**
     * Construction has to come first because the setters need the instance. After that, each
     * setter is a plain assignment to its own field, so their order only changes the order in
     * which providers are asked.
     */
    @Override
    public VideoViewModel get() {
        // Resolves the seven constructor providers in argument order. An exception from any
        // provider propagates, and no instance is returned.
        VideoViewModel instance = createPlayerComponent(
                playerSettings.get(),
                liveService.get(),
                showServiceKitRegistry.get(),
                appSettings.get(),
                deviceInfo.get(),
                volumeController.get(),
                videoPlayerConsoleViewModel.get()
        );
        // setSessionManager writes the logger field. Setter names do not name fields here, so
        // match each call by its parameter type.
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
        // Takes the preferences provider, not appSettings, for the preferences field.
        PlayerMembersInjector.setAdsLoader(instance, preferences.get());
        PlayerMembersInjector.setEventTracker(instance, networkMonitor.get());
        PlayerMembersInjector.setPageContext(instance, analyticsPageContext.get());
        PlayerMembersInjector.setNavigationHandler(instance, analyticsListener.get());
        PlayerMembersInjector.setMediaLoader(instance, playbackController.get());
        PlayerMembersInjector.setPlayerCallbacks(instance, automaticChainingSession.get());
        PlayerMembersInjector.setPlayerHelper(instance, automaticChainingSessionManager.get());
        PlayerMembersInjector.setPlayerSettings(instance, automaticChainingView.get());
        // gemAnalyticsService is not resolved here. The provider is passed through DoubleCheck.lazy,
        // and the resulting holder is what gets stored.
        PlayerMembersInjector.setPlayerFeature(instance, DoubleCheck.lazy(gemAnalyticsService));
        // All twenty field writes are done, but the analytics service is still unbuilt inside its
        // Lazy.
        return instance;
    }
}
