package app.di;

import appstate.AppStateService;
import history.HistoryRepository;
import app.logging2.Logger;
import logstash.LogstashService;
import lq.a_2;
import network2.NetworkMonitor;
import player.core.VideoPlayerProvider;
import app.player.events.PlayerListener;
import qp.c_2;

/**
 * Builds the PlayerListener with VideoModule.createHistoryAnalytics from the video player
 * provider, history repository, logstash service, network monitor, logger and app state service.
 */
public final class PlayerListenerFactory implements a_2 {
  private final VideoModule module;

  private final a_2<VideoPlayerProvider> videoPlayerProvider;

  private final a_2<HistoryRepository> historyRepositoryProvider;

  private final a_2<LogstashService> logstashServiceProvider;

  private final a_2<NetworkMonitor> networkMonitorProvider;

  private final a_2<Logger> loggerProvider;

  private final a_2<AppStateService> appStateServiceProvider;

  public PlayerListenerFactory(VideoModule module, a_2<VideoPlayerProvider> videoPlayerProvider,
      a_2<HistoryRepository> historyRepositoryProvider, a_2<LogstashService> logstashServiceProvider,
      a_2<NetworkMonitor> networkMonitorProvider, a_2<Logger> loggerProvider,
      a_2<AppStateService> appStateServiceProvider) {
    this.module = module;
    this.videoPlayerProvider = videoPlayerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.logstashServiceProvider = logstashServiceProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.loggerProvider = loggerProvider;
    this.appStateServiceProvider = appStateServiceProvider;
  }

  /**
   * All six providers are called on every get(), in argument order. If one fails, the providers
   * after it are not called.
   */
  @Override
  public PlayerListener get() {
    return proxyCreateHistoryAnalytics(module, videoPlayerProvider.get(), historyRepositoryProvider.get(), logstashServiceProvider.get(), networkMonitorProvider.get(), loggerProvider.get(), appStateServiceProvider.get());
  }

  /**
   * Parameter order must match createHistoryAnalytics. The six types are distinct, so a mismatch
   * fails to compile.
   */
  public static PlayerListener proxyCreateHistoryAnalytics(VideoModule instance,
      VideoPlayerProvider playerProvider, HistoryRepository historyRepository,
      LogstashService logstashService, NetworkMonitor networkMonitor, Logger logger,
      AppStateService appStateService) {
    return c_2.c(instance.createHistoryAnalytics(playerProvider, historyRepository, logstashService, networkMonitor, logger, appStateService));
  }
}
