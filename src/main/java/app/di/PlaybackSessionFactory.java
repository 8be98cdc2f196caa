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
    private final Provider<Logger> clockProvider;
    private final Provider<MailingListHolder<TrackingConfig>> listenerProvider;
    private final AccountApiModule module;
    private final Provider<Interceptor> sinkProvider;
    private final Provider<Interceptor> sourceProvider;
    private final Provider<OkHttpClient> timerProvider;

    /**
     * provider4 is stored as sinkProvider and provider5 as sourceProvider, matching the two
     * Interceptor positions of the static method.
     */
    public PlaybackSessionFactory(AccountApiModule accountApiModule, Provider<MailingListHolder<TrackingConfig>> provider, Provider<Logger> provider2, Provider<OkHttpClient> provider3, Provider<Interceptor> provider4, Provider<Interceptor> provider5) {
        this.module = accountApiModule;
        this.listenerProvider = provider;
        this.clockProvider = provider2;
        this.timerProvider = provider3;
        this.sinkProvider = provider4;
        this.sourceProvider = provider5;
    }

    public static FloodLightTracker providePlaybackSession(AccountApiModule accountApiModule, MailingListHolder<TrackingConfig> mailingListHolder, Logger logger, OkHttpClient httpClient, Interceptor interceptor, Interceptor interceptor2) {
        return Preconditions.checkNotNullFromProvides(accountApiModule.provideAccountApi(mailingListHolder, logger, httpClient, interceptor, interceptor2));
    }

    @Override
    public FloodLightTracker get() {
        // sinkProvider and sourceProvider share the Interceptor type. Swapping them still compiles
        // but hands the module its interceptors in the other slots.
        return providePlaybackSession(this.module, this.listenerProvider.get(), this.clockProvider.get(), this.timerProvider.get(), this.sinkProvider.get(), this.sourceProvider.get());
    }
}
