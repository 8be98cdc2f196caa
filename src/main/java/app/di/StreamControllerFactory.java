package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import app.network.services.ServiceProvider;
import ottapi.StreamController;

public final class StreamControllerFactory implements Factory<ServiceProvider<StreamController>> {
    private final OttApiModule2 module;

    private final Provider<OkHttpClient> playbackSessionProvider;

    private final Provider<Interceptor> primaryDataSourceProvider;
    private final Provider<Interceptor> fallbackDataSourceProvider;
    /**
     * This is a boxed Long that get() unboxes, so a null from this provider throws
     * NullPointerException.
     */
    private final Provider<Long> startOffsetMillisProvider;

    public StreamControllerFactory(OttApiModule2 module, Provider<OkHttpClient> playbackSessionProvider, Provider<Interceptor> primaryDataSourceProvider, Provider<Interceptor> fallbackDataSourceProvider, Provider<Long> startOffsetMillisProvider) {
        this.module = module;
        this.playbackSessionProvider = playbackSessionProvider;
        this.primaryDataSourceProvider = primaryDataSourceProvider;
        this.fallbackDataSourceProvider = fallbackDataSourceProvider;
        this.startOffsetMillisProvider = startOffsetMillisProvider;
    }

    /**
     * Both data sources are Interceptor, so the compiler will not flag them if they are passed in
     * swapped order. Keep the order matched to provideTimeoutApiBuilder.
     */
    public static ServiceProvider<StreamController> provideStreamController(OttApiModule2 module, OkHttpClient playbackSession, Interceptor primaryDataSource, Interceptor fallbackDataSource, long startOffsetMillis) {
        return Preconditions.checkNotNullFromProvides(module.provideTimeoutApiBuilder(playbackSession, primaryDataSource, fallbackDataSource, startOffsetMillis));
    }

    @Override
    public ServiceProvider<StreamController> get() {
        // Providers are resolved in parameter order on each call.
        return provideStreamController(this.module, playbackSessionProvider.get(), primaryDataSourceProvider.get(), fallbackDataSourceProvider.get(), startOffsetMillisProvider.get().longValue());
    }
}
