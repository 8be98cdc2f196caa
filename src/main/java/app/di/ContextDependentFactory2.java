package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

/**
 * Supplies OkHttpClient through CacheAndNetworkModule.provideOkHttpClient, from a Context and three
 * Interceptors.
 */
public final class ContextDependentFactory2 implements Factory<OkHttpClient> {
    private final Provider<Context> contextProvider;
    private final Provider<Interceptor> firstProvider;
    private final CacheAndNetworkModule module;
    private final Provider<Interceptor> secondProvider;
    private final Provider<Interceptor> thirdProvider;

    public ContextDependentFactory2(CacheAndNetworkModule cacheAndNetworkModule, Provider<Context> contextProvider, Provider<Interceptor> firstProvider, Provider<Interceptor> secondProvider, Provider<Interceptor> thirdProvider) {
        this.module = cacheAndNetworkModule;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static OkHttpClient provideHttpClient(CacheAndNetworkModule cacheAndNetworkModule, Context context, Interceptor first, Interceptor second, Interceptor third) {
        return Preconditions.checkNotNullFromProvides(cacheAndNetworkModule.provideOkHttpClient(context, first, second, third));
    }

    @Override
    public OkHttpClient get() {
        // The three Interceptors share a type. first, second and third must stay in constructor
        // order, or they reach the module in other slots without a compile error.
        return provideHttpClient(this.module, this.contextProvider.get(), this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
