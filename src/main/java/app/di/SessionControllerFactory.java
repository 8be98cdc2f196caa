/*
 * Supplies a ServiceProvider of SessionController built by OttApiModule2.provideDefaultApiBuilder
 * from a NamedTimestamp configuration, an OkHttpClient, two Interceptor values, AppInfo and an
 * EventLogger. Each dependency arrives as its own Provider in the constructor. get() resolves all
 * six and passes them in order to the static method, which forwards them unchanged to the module
 * and rejects a null result. Unlike the live player factory, it takes no timeout, and the
 * configuration comes first.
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
import domain.model.NamedTimestamp;
import api.SessionController;

public final class SessionControllerFactory implements Factory<ServiceProvider<SessionController>> {
    private final OttApiModule2 module;

    private final Provider<NamedTimestamp> configurationProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * This field and the next share the Provider<Interceptor> type, so the order of the
     * constructor arguments alone decides which interceptor lands in which field.
     */
    private final Provider<Interceptor> httpLoggingInterceptorProvider;
    private final Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider;
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<EventLogger> eventLoggerProvider;

    public SessionControllerFactory(OttApiModule2 module, Provider<NamedTimestamp> configurationProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> httpLoggingInterceptorProvider, Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider, Provider<AppInfo> appInfoProvider, Provider<EventLogger> eventLoggerProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.ottDefaultQueryParametersInterceptorProvider = ottDefaultQueryParametersInterceptorProvider;
        this.appInfoProvider = appInfoProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    /**
     * httpLoggingInterceptor and ottDefaultQueryParametersInterceptor are both Interceptor, so swapping them still
     * compiles. Only the argument order keeps them apart.
     */
    public static ServiceProvider<SessionController> provideSessionController(OttApiModule2 module, NamedTimestamp configuration, OkHttpClient okHttpClient, Interceptor httpLoggingInterceptor, Interceptor ottDefaultQueryParametersInterceptor, AppInfo appInfo, EventLogger eventLogger) {
        // checkNotNullFromProvides throws a NullPointerException if provideDefaultApiBuilder
        // returns null.
        return Preconditions.checkNotNullFromProvides(module.provideDefaultApiBuilder(configuration, okHttpClient, httpLoggingInterceptor, ottDefaultQueryParametersInterceptor, appInfo, eventLogger));
    }

    @Override
    public ServiceProvider<SessionController> get() {
        // Each call resolves every provider afresh, left to right, and none of the resolved values
        // are kept.
        return provideSessionController(this.module, configurationProvider.get(), okHttpClientProvider.get(), httpLoggingInterceptorProvider.get(), ottDefaultQueryParametersInterceptorProvider.get(), appInfoProvider.get(), eventLoggerProvider.get());
    }
}
