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
    private final Provider<NamedTimestamp> contextProvider;
    private final Provider<OkHttpClient> firstProvider;
    private final Provider<EventLogger> handlerProvider;
    private final OttApiModule2 module;
    private final Provider<Interceptor> secondProvider;
    private final Provider<AppInfo> sessionProvider;
    private final Provider<Interceptor> thirdProvider;
    private final Provider<Interceptor> fifthProvider;
    private final Provider<Interceptor> fourthProvider;

    /**
     * provider3 to provider6 go to secondProvider, thirdProvider, fourthProvider and
     * fifthProvider. fifthProvider is declared before fourthProvider but still takes provider6.
     */
    public CompositeProcessorFactory(OttApiModule2 ottApiModule2, Provider<NamedTimestamp> provider, Provider<OkHttpClient> provider2, Provider<Interceptor> provider3, Provider<Interceptor> provider4, Provider<Interceptor> provider5, Provider<Interceptor> provider6, Provider<AppInfo> provider7, Provider<EventLogger> provider8) {
        this.module = ottApiModule2;
        this.contextProvider = provider;
        this.firstProvider = provider2;
        this.secondProvider = provider3;
        this.thirdProvider = provider4;
        this.fourthProvider = provider5;
        this.fifthProvider = provider6;
        this.sessionProvider = provider7;
        this.handlerProvider = provider8;
    }

    public static ServiceProvider<SessionController> provideSessionServiceProvider(OttApiModule2 ottApiModule2, NamedTimestamp namedTimestamp, OkHttpClient httpClient, Interceptor interceptor, Interceptor interceptor2, Interceptor interceptor3, Interceptor interceptor4, AppInfo appInfo, EventLogger eventLogger) {
        return Preconditions.checkNotNullFromProvides(ottApiModule2.provideAuthenticatedApiBuilder(namedTimestamp, httpClient, interceptor, interceptor2, interceptor3, interceptor4, appInfo, eventLogger));
    }

    @Override
    public ServiceProvider<SessionController> get() {
        // Four arguments share the Interceptor type. Only this second-to-fifth order lines
        // constructor positions up with module positions, and a swap compiles silently.
        return provideSessionServiceProvider(this.module, this.contextProvider.get(), this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sessionProvider.get(), this.handlerProvider.get());
    }
}
