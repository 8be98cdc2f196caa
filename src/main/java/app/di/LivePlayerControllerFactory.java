package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import mockstore.EventLogger;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import app.player.LivePlayerController;
import domain.model.NamedTimestamp;

public final class LivePlayerControllerFactory implements Factory<LivePlayerController> {
    private final CacheAndNetworkModule module;

    private final Provider<OkHttpClient> playbackSessionProvider;

    private final Provider<NamedTimestamp> playerConfigProvider;
    private final Provider<AppInfo> clockProvider;
    /**
     * This is a boxed Long that get() unboxes, so a null from this provider throws
     * NullPointerException.
     */
    private final Provider<Long> startOffsetMillisProvider;
    private final Provider<Interceptor> primaryDataSourceProvider;
    private final Provider<Interceptor> fallbackDataSourceProvider;
    private final Provider<EventLogger> eventLoggerProvider;

    public LivePlayerControllerFactory(CacheAndNetworkModule module, Provider<OkHttpClient> playbackSessionProvider, Provider<NamedTimestamp> playerConfigProvider, Provider<AppInfo> clockProvider, Provider<Long> startOffsetMillisProvider, Provider<Interceptor> primaryDataSourceProvider, Provider<Interceptor> fallbackDataSourceProvider, Provider<EventLogger> eventLoggerProvider) {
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
    public static LivePlayerController provideLivePlayerController(CacheAndNetworkModule module, OkHttpClient playbackSession, NamedTimestamp playerConfig, AppInfo clock, long startOffsetMillis, Interceptor primaryDataSource, Interceptor fallbackDataSource, EventLogger eventLogger) {
        return Preconditions.checkNotNullFromProvides(module.provideApiService(playbackSession, playerConfig, clock, startOffsetMillis, primaryDataSource, fallbackDataSource, eventLogger));
    }

    @Override
    public LivePlayerController get() {
        // All seven providers are resolved on each call, in parameter order, before the module is
        // invoked.
        return provideLivePlayerController(this.module, playbackSessionProvider.get(), playerConfigProvider.get(), clockProvider.get(), startOffsetMillisProvider.get().longValue(), primaryDataSourceProvider.get(), fallbackDataSourceProvider.get(), eventLoggerProvider.get());
    }
}
