/*
 * Supplies an Interceptor from CacheAndNetworkModule.provideDeviceTypeInterceptor, built from an
 * Android Context that get() fetches from its Provider on each call.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import okhttp3.Interceptor;

/**
 * This is one of several Factory<Interceptor> classes in this package, so its Interceptor cannot
 * be told apart from theirs by type alone.
 */
public final class ContextSourceFactory implements Factory<Interceptor> {
    private final Provider<Context> contextProvider;
    private final CacheAndNetworkModule module;

    public ContextSourceFactory(CacheAndNetworkModule cacheAndNetworkModule, Provider<Context> contextProvider) {
        this.module = cacheAndNetworkModule;
        this.contextProvider = contextProvider;
    }

    public static Interceptor provideContextInterceptor(CacheAndNetworkModule cacheAndNetworkModule, Context context) {
        return Preconditions.checkNotNullFromProvides(cacheAndNetworkModule.provideDeviceTypeInterceptor(context));
    }

    @Override
    public Interceptor get() {
        return provideContextInterceptor(this.module, this.contextProvider.get());
    }
}
