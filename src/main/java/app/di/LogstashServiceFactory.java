/*
 * Produces a LogstashService by passing an EventStore of PlayerEvent and a LogstashSender to
 * VideoModule.createLogstashInterval. get() resolves the store before the sender, and the static
 * proxy makes the module call and rejects a null result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.syvetro.fx.logstash.player.models.PlayerEvent;
import app.playerevents.EventStore;
import logstash.api.LogstashService;
import app.logging3.LogstashSender;

public final class LogstashServiceFactory implements Factory<LogstashService> {
  private final VideoModule module;

  private final Provider<EventStore<PlayerEvent>> playerEventsProvider;

  private final Provider<LogstashSender> senderProvider;

  public LogstashServiceFactory(VideoModule module,
      Provider<EventStore<PlayerEvent>> playerEventsProvider, Provider<LogstashSender> senderProvider) {
    this.module = module;
    this.playerEventsProvider = playerEventsProvider;
    this.senderProvider = senderProvider;
  }

  @Override
  public LogstashService get() {
    // This factory holds no instance, so every get() calls createLogstashInterval again with
    // freshly requested inputs.
    return proxyCreateLogstashInterval(module, playerEventsProvider.get(), senderProvider.get());
  }

  public static LogstashService proxyCreateLogstashInterval(VideoModule instance,
      EventStore<PlayerEvent> playerEvents, LogstashSender sender) {
    return Preconditions.checkNotNullFromProvides(instance.createLogstashInterval(playerEvents, sender));
  }
}
