/*
 * get() resolves the TrackingConfig holder, the Logger, the OkHttpClient and the two Interceptors
 * in that order. The static method forwards them unchanged to AccountApiModule.provideAccountApi
 * and throws NullPointerException if the module returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import configuration.MailingListHolder;
import floodlight.FloodLightTracker;
import floodlight.TrackingConfig;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import app.logging2.Logger;

/**
 * Supplies FloodLightTracker through AccountApiModule.provideAccountApi, from a TrackingConfig
 * holder, a Logger, an OkHttpClient and two Interceptors.
 */
public final class PlaybackSessionFactory implements Factory<FloodLightTracker> {
    private final Provider<Logger> loggerProvider;
    /**
     * The TrackingConfig holder is the first value the module receives; its Provider is resolved
     * on every get().
     */
    private final Provider<MailingListHolder<TrackingConfig>> mailingListHolderProvider;
    private final AccountApiModule module;
    /**
     * This field and userAgentInterceptorProvider are both Provider<Interceptor>, so only their
     * names and their positions in each call keep the logging and user agent interceptors apart.
     */
    private final Provider<Interceptor> httpLoggingInterceptorProvider;
    private final Provider<Interceptor> userAgentInterceptorProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * The constructor takes the logging Interceptor Provider before the user agent one, the same
     * order the static method and the module use.
     */
    public PlaybackSessionFactory(AccountApiModule accountApiModule, Provider<MailingListHolder<TrackingConfig>> mailingListHolderProvider, Provider<Logger> loggerProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Interceptor> httpLoggingInterceptorProvider, Provider<Interceptor> userAgentInterceptorProvider) {
        this.module = accountApiModule;
        this.mailingListHolderProvider = mailingListHolderProvider;
        this.loggerProvider = loggerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    }

    /**
     * The parameter list after the module mirrors the constructor exactly, so each value lands in
     * the module slot with the matching name.
     */
    public static FloodLightTracker providePlaybackSession(AccountApiModule accountApiModule, MailingListHolder<TrackingConfig> mailingListHolder, Logger logger, OkHttpClient httpClient, Interceptor httpLoggingInterceptor, Interceptor userAgentInterceptor) {
        return Preconditions.checkNotNullFromProvides(accountApiModule.provideAccountApi(mailingListHolder, logger, httpClient, httpLoggingInterceptor, userAgentInterceptor));
    }

    @Override
    public FloodLightTracker get() {
        // httpLoggingInterceptorProvider and userAgentInterceptorProvider share the Interceptor type. Swapping them still compiles
        // but hands the module its interceptors in the other slots.
        return providePlaybackSession(this.module, this.mailingListHolderProvider.get(), this.loggerProvider.get(), this.okHttpClientProvider.get(), this.httpLoggingInterceptorProvider.get(), this.userAgentInterceptorProvider.get());
    }
}
