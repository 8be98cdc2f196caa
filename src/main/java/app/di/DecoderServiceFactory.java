package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import offline.OfflineStore;

/**
 * Supplies a plain Interceptor built from OfflineStore. Other factories in this package also
 * supply Interceptor, so the type alone does not tell them apart.
 */
public final class DecoderServiceFactory implements Factory<Interceptor> {
    private final CacheAndNetworkModule module;
    private final Provider<OfflineStore> streamProvider;

    public DecoderServiceFactory(CacheAndNetworkModule cacheAndNetworkModule, Provider<OfflineStore> provider) {
        this.module = cacheAndNetworkModule;
        this.streamProvider = provider;
    }

    public static Interceptor provideDecoderService(CacheAndNetworkModule cacheAndNetworkModule, OfflineStore offlineStore) {
        return Preconditions.checkNotNullFromProvides(cacheAndNetworkModule.provideOfflineInterceptor(offlineStore));
    }

    @Override
    public Interceptor get() {
        // OfflineStore is fetched from its provider on every call.
        return provideDecoderService(this.module, this.streamProvider.get());
    }
}
