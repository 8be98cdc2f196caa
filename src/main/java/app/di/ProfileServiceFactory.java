/*
 * The module is fixed at construction. get() requests a LifecycleAnalyticsTracker from its
 * provider on each call and passes both to the static create, which can also be called directly
 * with instances already in hand.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.analytics3.AnalyticsLifecycleObserver;
import app.analytics3.LifecycleAnalyticsTracker;

/**
 * Binds AnalyticsLifecycleObserver to a LifecycleAnalyticsTracker through
 * PlaybackEventListenerModule.bindUxService.
 */
public final class ProfileServiceFactory implements Factory<AnalyticsLifecycleObserver> {
    private final PlaybackEventListenerModule module;
    private final Provider<LifecycleAnalyticsTracker> lifecycleAnalyticsTrackerProvider;

    public ProfileServiceFactory(PlaybackEventListenerModule module, Provider<LifecycleAnalyticsTracker> lifecycleAnalyticsTrackerProvider) {
        this.module = module;
        this.lifecycleAnalyticsTrackerProvider = lifecycleAnalyticsTrackerProvider;
    }

    /**
     * Whatever bindUxService returns passes through checkNotNullFromProvides, so a null observer
     * fails here with an exception rather than reaching a consumer.
     */
    public static AnalyticsLifecycleObserver create(PlaybackEventListenerModule module, LifecycleAnalyticsTracker lifecycleAnalyticsTracker) {
        return Preconditions.checkNotNullFromProvides(module.bindUxService(lifecycleAnalyticsTracker));
    }

    @Override
    public AnalyticsLifecycleObserver get() {
        return create(this.module, this.lifecycleAnalyticsTrackerProvider.get());
    }
}
