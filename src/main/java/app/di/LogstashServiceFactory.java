package app.di;

import com.syvetro.fx.logstash.player.models.PlayerEvent;
import app.playerevents.EventStore;
import logstash.LogstashService;
import lq.a_2;
import qp.c_2;
import app.logging3.LogstashSender;

/**
 * Builds LogstashService from an EventStore of PlayerEvent and a LogstashSender via
 * VideoModule.createLogstashInterval.
 */
public final class LogstashServiceFactory implements a_2 {
  private final VideoModule module;

  private final a_2<EventStore<PlayerEvent>> playerEventsProvider;

  private final a_2<LogstashSender> senderProvider;

  public LogstashServiceFactory(VideoModule module,
      a_2<EventStore<PlayerEvent>> playerEventsProvider, a_2<LogstashSender> senderProvider) {
    this.module = module;
    this.playerEventsProvider = playerEventsProvider;
    this.senderProvider = senderProvider;
  }

  /**
   * On each call the event store is requested before the sender, and both are resolved anew every
   * time.
   */
  @Override
  public LogstashService get() {
    return proxyCreateLogstashInterval(module, playerEventsProvider.get(), senderProvider.get());
  }

  public static LogstashService proxyCreateLogstashInterval(VideoModule instance,
      EventStore<PlayerEvent> playerEvents, LogstashSender sender) {
    return c_2.c(instance.createLogstashInterval(playerEvents, sender));
  }
}
