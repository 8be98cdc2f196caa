/*
 * Wires an authenticated API builder into the graph. get() pulls each of eight dependencies from
 * its Provider, and the static method passes them on to
 * OttApiModule2.provideAuthenticatedApiBuilder, throwing NullPointerException if the module
 * returns null. The four Interceptor Providers are matched by position alone, so the constructor,
 * the field assignments and both call sites must keep one consistent order.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import mockstore.EventLogger;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import app.network.services.ServiceProvider;
import api.SessionController;
import domain.model.NamedTimestamp;

/**
 * Supplies ServiceProvider<SessionController> through
 * OttApiModule2.provideAuthenticatedApiBuilder, from a NamedTimestamp, an OkHttpClient, four
 * Interceptors, AppInfo and an EventLogger.
 */
public final class CompositeProcessorFactory implements Factory<ServiceProvider<SessionController>> {
    /**
     * The NamedTimestamp is the first value the module receives, ahead of the HTTP client.
     */
    private final Provider<NamedTimestamp> namedTimestampProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<EventLogger> eventLoggerProvider;
    private final OttApiModule2 module;
    /**
     * httpLoggingInterceptorProvider, ottDefaultQueryParametersInterceptorProvider,
     * refreshTokenInterceptorProvider and authenticationInterceptorProvider are all
     * Provider<Interceptor>, so the field name is the only thing that says which interceptor each
     * one holds.
     */
    private final Provider<Interceptor> httpLoggingInterceptorProvider;
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider;
    private final Provider<Interceptor> refreshTokenInterceptorProvider;
    private final Provider<Interceptor> authenticationInterceptorProvider;

    /**
     * The constructor receives the four Interceptor Providers as logging, query parameters,
     * authentication, refresh token, while the fields are declared in another order. Each
     * assignment below copies by name, so the declaration order has no effect.
     */
    public CompositeProcessorFactory(OttApiModule2 ottApiModule2, Provider<NamedTimestamp> namedTimestampProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> httpLoggingInterceptorProvider, Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider, Provider<Interceptor> authenticationInterceptorProvider, Provider<Interceptor> refreshTokenInterceptorProvider, Provider<AppInfo> appInfoProvider, Provider<EventLogger> eventLoggerProvider) {
        this.module = ottApiModule2;
        this.namedTimestampProvider = namedTimestampProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.ottDefaultQueryParametersInterceptorProvider = ottDefaultQueryParametersInterceptorProvider;
        this.authenticationInterceptorProvider = authenticationInterceptorProvider;
        this.refreshTokenInterceptorProvider = refreshTokenInterceptorProvider;
        this.appInfoProvider = appInfoProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    /**
     * After the module, the parameters keep the constructor order, and the module call repeats it,
     * so each value reaches the module slot with the matching name.
     */
    public static ServiceProvider<SessionController> provideSessionServiceProvider(OttApiModule2 ottApiModule2, NamedTimestamp namedTimestamp, OkHttpClient httpClient, Interceptor httpLoggingInterceptor, Interceptor ottDefaultQueryParametersInterceptor, Interceptor authenticationInterceptor, Interceptor refreshTokenInterceptor, AppInfo appInfo, EventLogger eventLogger) {
        return Preconditions.checkNotNullFromProvides(ottApiModule2.provideAuthenticatedApiBuilder(namedTimestamp, httpClient, httpLoggingInterceptor, ottDefaultQueryParametersInterceptor, authenticationInterceptor, refreshTokenInterceptor, appInfo, eventLogger));
    }

    @Override
    public ServiceProvider<SessionController> get() {
        // Four arguments share the Interceptor type. Only this order (logging, query parameters,
        // authentication, refresh token) lines constructor positions up with module positions, and
        // a swap compiles silently.
        return provideSessionServiceProvider(this.module, this.namedTimestampProvider.get(), this.okHttpClientProvider.get(), this.httpLoggingInterceptorProvider.get(), this.ottDefaultQueryParametersInterceptorProvider.get(), this.authenticationInterceptorProvider.get(), this.refreshTokenInterceptorProvider.get(), this.appInfoProvider.get(), this.eventLoggerProvider.get());
    }
}
