/*
 * Supplies a LivePlayerController built by CacheAndNetworkModule.provideApiService from seven
 * dependencies: an OkHttpClient, a NamedTimestamp configuration, AppInfo, a timeout, two
 * Interceptor instances and an EventLogger. The constructor stores one Provider per dependency.
 * get() resolves every provider in one fixed order and passes the results by position to the
 * static method, which checks the module's result for null. The static method can also be called
 * directly with values that are already built.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import mockstore.EventLogger;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import app.player.LivePlayerController;
import domain.model.NamedTimestamp;

public final class LivePlayerControllerFactory implements Factory<LivePlayerController> {
    private final CacheAndNetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<NamedTimestamp> configurationProvider;
    private final Provider<AppInfo> appInfoProvider;
    /**
     * The value is boxed so it can come from the graph. get() unboxes it, so a null Long from this
     * provider throws a NullPointerException before the module is reached.
     */
    private final Provider<Long> timeoutProvider;
    /**
     * This field has the same type as the next one. Which field holds which interceptor depends
     * only on the order of the constructor arguments.
     */
    private final Provider<Interceptor> httpLoggingInterceptorProvider;
    private final Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider;
    private final Provider<EventLogger> eventLoggerProvider;

    public LivePlayerControllerFactory(CacheAndNetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<NamedTimestamp> configurationProvider, Provider<AppInfo> appInfoProvider, Provider<Long> timeoutProvider, Provider<Interceptor> httpLoggingInterceptorProvider, Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider, Provider<EventLogger> eventLoggerProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.configurationProvider = configurationProvider;
        this.appInfoProvider = appInfoProvider;
        this.timeoutProvider = timeoutProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.ottDefaultQueryParametersInterceptorProvider = ottDefaultQueryParametersInterceptorProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    /**
     * Takes the timeout as a primitive long. httpLoggingInterceptor and ottDefaultQueryParametersInterceptor share the
     * Interceptor type, so only the argument order keeps them apart. The compiler will not catch a
     * swap.
     */
    public static LivePlayerController provideLivePlayerController(CacheAndNetworkModule module, OkHttpClient okHttpClient, NamedTimestamp configuration, AppInfo appInfo, long timeout, Interceptor httpLoggingInterceptor, Interceptor ottDefaultQueryParametersInterceptor, EventLogger eventLogger) {
        return Preconditions.checkNotNullFromProvides(module.provideApiService(okHttpClient, configuration, appInfo, timeout, httpLoggingInterceptor, ottDefaultQueryParametersInterceptor, eventLogger));
    }

    @Override
    public LivePlayerController get() {
        // Arguments are evaluated left to right, so each get() resolves all seven providers in
        // this order before the module is called. longValue() turns the boxed timeout into the
        // primitive the static method takes.
        return provideLivePlayerController(this.module, okHttpClientProvider.get(), configurationProvider.get(), appInfoProvider.get(), timeoutProvider.get().longValue(), httpLoggingInterceptorProvider.get(), ottDefaultQueryParametersInterceptorProvider.get(), eventLoggerProvider.get());
    }
}
