/*
 * get() resolves the OkHttpClient, the TokenSnapshot holder, the AnalyticsListener and the
 * logging, authentication and refresh-token Interceptors in that order. The static method passes
 * them unchanged to ServiceClientModule.provideAuthenticatedApi and throws NullPointerException on
 * a null module result.
 */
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
    /**
     * The OkHttpClient is the first value handed to the module, ahead of the token holder and the
     * listener.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final ServiceClientModule module;
    private final Provider<AnalyticsListener> analyticsListenerProvider;
    /**
     * This holder of TokenSnapshot values is resolved on each get(), like the other dependencies.
     */
    private final Provider<MailingListHolder<TokenSnapshot>> mailingListHolderProvider;
    /**
     * authenticationInterceptorProvider, httpLoggingInterceptorProvider and
     * refreshTokenInterceptorProvider are all Provider<Interceptor>, so their names are the only
     * marker of which interceptor each holds. Their declaration order here differs from the call
     * order and has no effect.
     */
    private final Provider<Interceptor> authenticationInterceptorProvider;
    private final Provider<Interceptor> httpLoggingInterceptorProvider;
    private final Provider<Interceptor> refreshTokenInterceptorProvider;

    /**
     * The constructor receives the three Interceptor Providers as logging, authentication, refresh
     * token, and assigns each to the field of the same name.
     */
    public PlayerEventFactory(ServiceClientModule serviceClientModule, Provider<OkHttpClient> okHttpClientProvider, Provider<MailingListHolder<TokenSnapshot>> mailingListHolderProvider, Provider<AnalyticsListener> analyticsListenerProvider, Provider<Interceptor> httpLoggingInterceptorProvider, Provider<Interceptor> authenticationInterceptorProvider, Provider<Interceptor> refreshTokenInterceptorProvider) {
        this.module = serviceClientModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.mailingListHolderProvider = mailingListHolderProvider;
        this.analyticsListenerProvider = analyticsListenerProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.authenticationInterceptorProvider = authenticationInterceptorProvider;
        this.refreshTokenInterceptorProvider = refreshTokenInterceptorProvider;
    }

    /**
     * After the module, the parameters mirror the constructor order, and the module call keeps
     * that order.
     */
    public static ClaimedValidationService provideClaimedValidationService(ServiceClientModule serviceClientModule, OkHttpClient httpClient, MailingListHolder<TokenSnapshot> mailingListHolder, AnalyticsListener analyticsListener, Interceptor httpLoggingInterceptor, Interceptor authenticationInterceptor, Interceptor refreshTokenInterceptor) {
        return Preconditions.checkNotNullFromProvides(serviceClientModule.provideAuthenticatedApi(httpClient, mailingListHolder, analyticsListener, httpLoggingInterceptor, authenticationInterceptor, refreshTokenInterceptor));
    }

    @Override
    public ClaimedValidationService get() {
        // The last three arguments share the Interceptor type. Only the logging, authentication, refresh-token order
        // keeps each constructor position matched to the same module position, and a swap compiles
        // silently.
        return provideClaimedValidationService(this.module, this.okHttpClientProvider.get(), this.mailingListHolderProvider.get(), this.analyticsListenerProvider.get(), this.httpLoggingInterceptorProvider.get(), this.authenticationInterceptorProvider.get(), this.refreshTokenInterceptorProvider.get());
    }
}
