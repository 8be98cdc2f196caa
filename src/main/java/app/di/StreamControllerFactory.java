package app.di;

import app.network.HttpClient;
import app.network.Interceptor;
import app.network.services.ServiceProvider;
import player.core.StreamController;

public final class StreamControllerFactory implements lq.a_2<ServiceProvider<StreamController>> {
    private final OttApiModule2 module;

    private final lq.a_2<HttpClient> playbackSessionProvider;

    private final lq.a_2<Interceptor> primaryDataSourceProvider;
    private final lq.a_2<Interceptor> fallbackDataSourceProvider;
    /**
     * This is a boxed Long that get() unboxes, so a null from this provider throws
     * NullPointerException.
     */
    private final lq.a_2<Long> startOffsetMillisProvider;

    public StreamControllerFactory(OttApiModule2 module, lq.a_2<HttpClient> playbackSessionProvider, lq.a_2<Interceptor> primaryDataSourceProvider, lq.a_2<Interceptor> fallbackDataSourceProvider, lq.a_2<Long> startOffsetMillisProvider) {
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
    public static ServiceProvider<StreamController> provideStreamController(OttApiModule2 module, HttpClient playbackSession, Interceptor primaryDataSource, Interceptor fallbackDataSource, long startOffsetMillis) {
        return qp.c_2.c(module.provideTimeoutApiBuilder(playbackSession, primaryDataSource, fallbackDataSource, startOffsetMillis));
    }

    @Override
    public ServiceProvider<StreamController> get() {
        // Providers are resolved in parameter order on each call.
        return provideStreamController(this.module, playbackSessionProvider.get(), primaryDataSourceProvider.get(), fallbackDataSourceProvider.get(), startOffsetMillisProvider.get().longValue());
    }
}
