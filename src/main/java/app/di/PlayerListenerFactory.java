/*
 * Provides PlayerListener in two independent ways, both through VideoModule. The outer factory
 * calls createHistoryAnalytics with a video player provider, a history repository, a
 * LogstashService, a network monitor, a logger and an app state service. The nested Floodlight
 * factory calls createFloodlightAnalytics with a playback event listener, a logger and a
 * FloodLightTracker. Each get() resolves its providers in order and hands them to its static
 * method, which null-checks the module's result. The two classes share no fields.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import activity.AppStateService;
import app.history.api.HistoryRepository;
import app.logging2.Logger;
import app.media.analytics.PlaybackEventListener;
import floodlight.FloodLightTracker;
import logstash.api.LogstashService;
import network2.NetworkMonitor;
import player.core.VideoPlayerProvider;
import app.player.events.PlayerListener;

public final class PlayerListenerFactory implements Factory<PlayerListener> {
  private final VideoModule module;

  private final Provider<VideoPlayerProvider> videoPlayerProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  /**
   * The same LogstashService type that LogstashServiceFactory supplies.
   */
  private final Provider<LogstashService> logstashServiceProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AppStateService> appStateServiceProvider;

  public PlayerListenerFactory(VideoModule module, Provider<VideoPlayerProvider> videoPlayerProvider,
      Provider<HistoryRepository> historyRepositoryProvider, Provider<LogstashService> logstashServiceProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Logger> loggerProvider,
      Provider<AppStateService> appStateServiceProvider) {
    this.module = module;
    this.videoPlayerProvider = videoPlayerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.logstashServiceProvider = logstashServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.loggerProvider = loggerProvider;
    this.appStateServiceProvider = appStateServiceProvider;
  }

  @Override
  public PlayerListener get() {
    // The six providers are queried left to right on each call; an exception from one skips the
    // rest and the module call.
    return proxyCreateHistoryAnalytics(module, videoPlayerProvider.get(), historyRepositoryProvider.get(), logstashServiceProvider.get(), networkMonitorProvider.get(), loggerProvider.get(), appStateServiceProvider.get());
  }

  /**
   * The six parameters all have distinct types, so reordering them fails to compile; their order
   * follows createHistoryAnalytics.
   */
  public static PlayerListener proxyCreateHistoryAnalytics(VideoModule instance,
      VideoPlayerProvider playerProvider, HistoryRepository historyRepository,
      LogstashService logstashService, NetworkMonitor networkMonitor, Logger logger,
      AppStateService appStateService) {
    return Preconditions.checkNotNullFromProvides(instance.createHistoryAnalytics(playerProvider, historyRepository, logstashService, networkMonitor, logger, appStateService));
  }

  /**
   * Supplies PlayerListener through VideoModule.createFloodlightAnalytics, from a
   * PlaybackEventListener, a Logger and a FloodLightTracker.
   */
  public static final class Floodlight implements Factory<PlayerListener> {
    private final VideoModule module;
    private final Provider<PlaybackEventListener> playbackEventListenerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<FloodLightTracker> floodLightTrackerProvider;

    /**
     * The parameters follow the order of createFloodlightAnalytics, and the three dependencies
     * have distinct types.
     */
    public Floodlight(VideoModule videoModule, Provider<PlaybackEventListener> playbackEventListenerProvider, Provider<Logger> loggerProvider, Provider<FloodLightTracker> floodLightTrackerProvider) {
      this.module = videoModule;
      this.playbackEventListenerProvider = playbackEventListenerProvider;
      this.loggerProvider = loggerProvider;
      this.floodLightTrackerProvider = floodLightTrackerProvider;
    }

    /**
     * Plays the same role as the outer proxy: calls the module, then throws a NullPointerException
     * if it returned null.
     */
    public static PlayerListener providePlayerListener(VideoModule videoModule, PlaybackEventListener playbackEventListener, Logger logger, FloodLightTracker floodLightTracker) {
      return Preconditions.checkNotNullFromProvides(videoModule.createFloodlightAnalytics(playbackEventListener, logger, floodLightTracker));
    }

    @Override
    public PlayerListener get() {
      // Requests the playback event listener first, then the logger, then the tracker, each afresh
      // on every call.
      return providePlayerListener(this.module, this.playbackEventListenerProvider.get(), this.loggerProvider.get(), this.floodLightTrackerProvider.get());
    }
  }
}
