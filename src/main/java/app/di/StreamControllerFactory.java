/*
 * Supplies a ServiceProvider of StreamController from OttApiModule2.provideTimeoutApiBuilder,
 * which takes an OkHttpClient, two Interceptor values and a timeout. get() resolves the four
 * providers and passes the values by position to the static method, which null-checks the module's
 * result. Nothing is cached, so each call builds through the module again.
 */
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

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Interceptor> httpLoggingInterceptorProvider;
    private final Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider;
    /**
     * The value is a boxed Long from the graph. get() calls longValue() on it, so a null from this
     * provider throws a NullPointerException before the module is reached.
     */
    private final Provider<Long> timeoutProvider;

    public StreamControllerFactory(OttApiModule2 module, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> httpLoggingInterceptorProvider, Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider, Provider<Long> timeoutProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.ottDefaultQueryParametersInterceptorProvider = ottDefaultQueryParametersInterceptorProvider;
        this.timeoutProvider = timeoutProvider;
    }

    /**
     * Both interceptors are Interceptor, so the compiler will not flag them if they are passed in
     * swapped order. Keep the order matched to provideTimeoutApiBuilder.
     */
    public static ServiceProvider<StreamController> provideStreamController(OttApiModule2 module, OkHttpClient okHttpClient, Interceptor httpLoggingInterceptor, Interceptor ottDefaultQueryParametersInterceptor, long timeout) {
        return Preconditions.checkNotNullFromProvides(module.provideTimeoutApiBuilder(okHttpClient, httpLoggingInterceptor, ottDefaultQueryParametersInterceptor, timeout));
    }

    @Override
    public ServiceProvider<StreamController> get() {
        // Providers are resolved in argument order on each call, and the timeout is unboxed to the
        // primitive long the static method takes.
        return provideStreamController(this.module, okHttpClientProvider.get(), httpLoggingInterceptorProvider.get(), ottDefaultQueryParametersInterceptorProvider.get(), timeoutProvider.get().longValue());
    }
}
