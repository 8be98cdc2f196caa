package app.di;

import app.config2.AppInfo;
import app.logging.EventLogger;
import app.network.HttpClient;
import app.network.Interceptor;
import app.network.services.ServiceProvider;
import domain.model.NamedTimestamp;
import player.core.SessionController;

/**
 * Gathers six dependencies and forwards them to OttApiModule2.provideDefaultApiBuilder in the
 * order the static method declares them.
 */
public final class SessionControllerFactory implements lq.a_2<ServiceProvider<SessionController>> {
    private final OttApiModule2 module;

    private final lq.a_2<NamedTimestamp> playerConfigProvider;

    private final lq.a_2<HttpClient> playbackSessionProvider;
    private final lq.a_2<Interceptor> primaryDataSourceProvider;
    private final lq.a_2<Interceptor> fallbackDataSourceProvider;
    private final lq.a_2<AppInfo> clockProvider;
    private final lq.a_2<EventLogger> eventLoggerProvider;

    public SessionControllerFactory(OttApiModule2 module, lq.a_2<NamedTimestamp> playerConfigProvider, lq.a_2<HttpClient> playbackSessionProvider, lq.a_2<Interceptor> primaryDataSourceProvider, lq.a_2<Interceptor> fallbackDataSourceProvider, lq.a_2<AppInfo> clockProvider, lq.a_2<EventLogger> eventLoggerProvider) {
        this.module = module;
        this.playerConfigProvider = playerConfigProvider;
        this.playbackSessionProvider = playbackSessionProvider;
        this.primaryDataSourceProvider = primaryDataSourceProvider;
        this.fallbackDataSourceProvider = fallbackDataSourceProvider;
        this.clockProvider = clockProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    /**
     * primaryDataSource and fallbackDataSource are both Interceptor, so swapping them still
     * compiles. Only the argument order keeps them apart.
     */
    public static ServiceProvider<SessionController> provideSessionController(OttApiModule2 module, NamedTimestamp playerConfig, HttpClient playbackSession, Interceptor primaryDataSource, Interceptor fallbackDataSource, AppInfo clock, EventLogger eventLogger) {
        return qp.c_2.c(module.provideDefaultApiBuilder(playerConfig, playbackSession, primaryDataSource, fallbackDataSource, clock, eventLogger));
    }

    @Override
    public ServiceProvider<SessionController> get() {
        // Every provider is resolved on each call, left to right, before the module is invoked.
        return provideSessionController(this.module, playerConfigProvider.get(), playbackSessionProvider.get(), primaryDataSourceProvider.get(), fallbackDataSourceProvider.get(), clockProvider.get(), eventLoggerProvider.get());
    }
}
