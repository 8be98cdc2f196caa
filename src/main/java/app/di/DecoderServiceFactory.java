package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import network2.NetworkMonitor;

/**
 * Supplies a plain Interceptor built from NetworkMonitor. Other factories in this package also
 * supply Interceptor, so the type alone does not tell them apart.
 */
public final class DecoderServiceFactory implements Factory<Interceptor> {
    private final CacheAndNetworkModule module;
    private final Provider<NetworkMonitor> networkMonitorProvider;

    public DecoderServiceFactory(CacheAndNetworkModule cacheAndNetworkModule, Provider<NetworkMonitor> networkMonitorProvider) {
        this.module = cacheAndNetworkModule;
        this.networkMonitorProvider = networkMonitorProvider;
    }

    public static Interceptor provideDecoderService(CacheAndNetworkModule cacheAndNetworkModule, NetworkMonitor networkMonitor) {
        return Preconditions.checkNotNullFromProvides(cacheAndNetworkModule.provideOfflineInterceptor(networkMonitor));
    }

    @Override
    public Interceptor get() {
        // NetworkMonitor is fetched from its provider on every call.
        return provideDecoderService(this.module, this.networkMonitorProvider.get());
    }
}
