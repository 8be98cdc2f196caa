package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import configuration.MailingListHolder;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import app.logging2.AnalyticsListener;
import app.mediameta.ClaimedValidationService;
import app.mediameta.TokenSnapshot;

/**
 * Supplies ClaimedValidationService through ServiceClientModule.provideAuthenticatedApi, from an
 * OkHttpClient, a TokenSnapshot holder, an AnalyticsListener and three Interceptors.
 */
public final class PlayerEventFactory implements Factory<ClaimedValidationService> {
    private final Provider<OkHttpClient> contextProvider;
    private final ServiceClientModule module;
    private final Provider<AnalyticsListener> loggerProvider;
    private final Provider<MailingListHolder<TokenSnapshot>> listenerProvider;
    private final Provider<Interceptor> sinkProvider;
    private final Provider<Interceptor> sourceProvider;
    private final Provider<Interceptor> timerProvider;

    /**
     * provider4, provider5 and provider6 are stored in sourceProvider, sinkProvider and
     * timerProvider, in that order.
     */
    public PlayerEventFactory(ServiceClientModule serviceClientModule, Provider<OkHttpClient> provider, Provider<MailingListHolder<TokenSnapshot>> provider2, Provider<AnalyticsListener> provider3, Provider<Interceptor> provider4, Provider<Interceptor> provider5, Provider<Interceptor> provider6) {
        this.module = serviceClientModule;
        this.contextProvider = provider;
        this.listenerProvider = provider2;
        this.loggerProvider = provider3;
        this.sourceProvider = provider4;
        this.sinkProvider = provider5;
        this.timerProvider = provider6;
    }

    public static ClaimedValidationService provideClaimedValidationService(ServiceClientModule serviceClientModule, OkHttpClient httpClient, MailingListHolder<TokenSnapshot> mailingListHolder, AnalyticsListener analyticsListener, Interceptor interceptor, Interceptor interceptor2, Interceptor interceptor3) {
        return Preconditions.checkNotNullFromProvides(serviceClientModule.provideAuthenticatedApi(httpClient, mailingListHolder, analyticsListener, interceptor, interceptor2, interceptor3));
    }

    @Override
    public ClaimedValidationService get() {
        // The last three arguments share the Interceptor type. Only the source, sink, timer order
        // keeps each constructor position matched to the same module position, and a swap compiles
        // silently.
        return provideClaimedValidationService(this.module, this.contextProvider.get(), this.listenerProvider.get(), this.loggerProvider.get(), this.sourceProvider.get(), this.sinkProvider.get(), this.timerProvider.get());
    }
}
