package app.di;

import app.config2.AppInfo;
import app.logging.EventLogger;
import app.network.HttpClient;
import app.network.Interceptor;
import app.player.LivePlayerController;
import domain.model.NamedTimestamp;

public final class LivePlayerControllerFactory implements lq.a_2<LivePlayerController> {
    private final CacheAndNetworkModule module;

    private final lq.a_2<HttpClient> playbackSessionProvider;

    private final lq.a_2<NamedTimestamp> playerConfigProvider;
    private final lq.a_2<AppInfo> clockProvider;
    /**
     * This is a boxed Long that get() unboxes, so a null from this provider throws
     * NullPointerException.
     */
    private final lq.a_2<Long> startOffsetMillisProvider;
    private final lq.a_2<Interceptor> primaryDataSourceProvider;
    private final lq.a_2<Interceptor> fallbackDataSourceProvider;
    private final lq.a_2<EventLogger> eventLoggerProvider;

    public LivePlayerControllerFactory(CacheAndNetworkModule module, lq.a_2<HttpClient> playbackSessionProvider, lq.a_2<NamedTimestamp> playerConfigProvider, lq.a_2<AppInfo> clockProvider, lq.a_2<Long> startOffsetMillisProvider, lq.a_2<Interceptor> primaryDataSourceProvider, lq.a_2<Interceptor> fallbackDataSourceProvider, lq.a_2<EventLogger> eventLoggerProvider) {
        this.module = module;
        this.playbackSessionProvider = playbackSessionProvider;
        this.playerConfigProvider = playerConfigProvider;
        this.clockProvider = clockProvider;
        this.startOffsetMillisProvider = startOffsetMillisProvider;
        this.primaryDataSourceProvider = primaryDataSourceProvider;
        this.fallbackDataSourceProvider = fallbackDataSourceProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    /**
     * Takes the offset as a primitive long. primaryDataSource and fallbackDataSource share the
     * Interceptor type, so only the argument order keeps them apart. The compiler will not catch a
     * swap.
     */
    public static LivePlayerController provideLivePlayerController(CacheAndNetworkModule module, HttpClient playbackSession, NamedTimestamp playerConfig, AppInfo clock, long startOffsetMillis, Interceptor primaryDataSource, Interceptor fallbackDataSource, EventLogger eventLogger) {
        return qp.c_2.c(module.provideApiService(playbackSession, playerConfig, clock, startOffsetMillis, primaryDataSource, fallbackDataSource, eventLogger));
    }

    @Override
    public LivePlayerController get() {
        // All seven providers are resolved on each call, in parameter order, before the module is
        // invoked.
        return provideLivePlayerController(this.module, playbackSessionProvider.get(), playerConfigProvider.get(), clockProvider.get(), startOffsetMillisProvider.get().longValue(), primaryDataSourceProvider.get(), fallbackDataSourceProvider.get(), eventLoggerProvider.get());
    }
}
