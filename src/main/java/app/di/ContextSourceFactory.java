package app.di;

import android.content.Context;
import http.Interceptor;
import inject.Provider;
import providerutils.ProviderUtils;

/**
 * Supplies an Interceptor built from a Context through
 * CacheAndNetworkModule.provideDeviceTypeInterceptor.
 */
public final class ContextSourceFactory implements Provider<Interceptor> {
    private final Provider<Context> contextProvider;
    private final CacheAndNetworkModule module;

    public ContextSourceFactory(CacheAndNetworkModule cacheAndNetworkModule, Provider<Context> provider) {
        this.module = cacheAndNetworkModule;
        this.contextProvider = provider;
    }

    public static Interceptor provideContextInterceptor(CacheAndNetworkModule cacheAndNetworkModule, Context context) {
        return ProviderUtils.wrap(cacheAndNetworkModule.provideDeviceTypeInterceptor(context));
    }

    @Override // inject.Provider
    public Interceptor get() {
        // The Context is resolved again on each call.
        return provideContextInterceptor(this.module, this.contextProvider.get());
    }
}
