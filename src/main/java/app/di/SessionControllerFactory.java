package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import mockstore.EventLogger;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import app.network.services.ServiceProvider;
import domain.model.NamedTimestamp;
import api.SessionController;

/**
 * Gathers six dependencies and forwards them to OttApiModule2.provideDefaultApiBuilder in the
 * order the static method declares them.
 */
public final class SessionControllerFactory implements Factory<ServiceProvider<SessionController>> {
    private final OttApiModule2 module;

    private final Provider<NamedTimestamp> playerConfigProvider;

    private final Provider<OkHttpClient> playbackSessionProvider;
    private final Provider<Interceptor> primaryDataSourceProvider;
    private final Provider<Interceptor> fallbackDataSourceProvider;
    private final Provider<AppInfo> clockProvider;
    private final Provider<EventLogger> eventLoggerProvider;

    public SessionControllerFactory(OttApiModule2 module, Provider<NamedTimestamp> playerConfigProvider, Provider<OkHttpClient> playbackSessionProvider, Provider<Interceptor> primaryDataSourceProvider, Provider<Interceptor> fallbackDataSourceProvider, Provider<AppInfo> clockProvider, Provider<EventLogger> eventLoggerProvider) {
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
    public static ServiceProvider<SessionController> provideSessionController(OttApiModule2 module, NamedTimestamp playerConfig, OkHttpClient playbackSession, Interceptor primaryDataSource, Interceptor fallbackDataSource, AppInfo clock, EventLogger eventLogger) {
        return Preconditions.checkNotNullFromProvides(module.provideDefaultApiBuilder(playerConfig, playbackSession, primaryDataSource, fallbackDataSource, clock, eventLogger));
    }

    @Override
    public ServiceProvider<SessionController> get() {
        // Every provider is resolved on each call, left to right, before the module is invoked.
        return provideSessionController(this.module, playerConfigProvider.get(), playbackSessionProvider.get(), primaryDataSourceProvider.get(), fallbackDataSourceProvider.get(), clockProvider.get(), eventLoggerProvider.get());
    }
}
