package app.di;

import http.Interceptor;
import inject.Provider;
import offline.OfflineStore;
import providerutils.ProviderUtils;

/**
 * Supplies a plain Interceptor built from OfflineStore. Other factories in this package also
 * supply Interceptor, so the type alone does not tell them apart.
 */
public final class DecoderServiceFactory implements Provider<Interceptor> {
    private final CacheAndNetworkModule module;
    private final Provider<OfflineStore> streamProvider;

    public DecoderServiceFactory(CacheAndNetworkModule cacheAndNetworkModule, Provider<OfflineStore> provider) {
        this.module = cacheAndNetworkModule;
        this.streamProvider = provider;
    }

    public static Interceptor provideDecoderService(CacheAndNetworkModule cacheAndNetworkModule, OfflineStore offlineStore) {
        return ProviderUtils.wrap(cacheAndNetworkModule.provideOfflineInterceptor(offlineStore));
    }

    @Override // inject.Provider
    public Interceptor get() {
        // OfflineStore is fetched from its provider on every call.
        return provideDecoderService(this.module, this.streamProvider.get());
    }
}
