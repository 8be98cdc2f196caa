/*
 * The module is fixed at construction. The TrackingService is requested from its provider every
 * time get() runs, and both go to the static create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.messaging.callbacks.Callback;
import tracking.TrackingService;

/**
 * The Callback binding comes from LoggingModule2.provideTrackingService applied to a
 * TrackingService.
 */
public final class ClockServiceFactory implements Factory<Callback> {
    private final LoggingModule2 module;
    private final Provider<TrackingService> trackingConfigurationProvider;

    public ClockServiceFactory(LoggingModule2 module, Provider<TrackingService> trackingConfigurationProvider) {
        this.module = module;
        this.trackingConfigurationProvider = trackingConfigurationProvider;
    }

    /**
     * The provided Callback is null-checked, so a null from provideTrackingService becomes an
     * exception here instead of a null injected elsewhere.
     */
    public static Callback create(LoggingModule2 module, TrackingService trackingConfiguration) {
        return Preconditions.checkNotNullFromProvides(module.provideTrackingService(trackingConfiguration));
    }

    @Override
    public Callback get() {
        return create(this.module, this.trackingConfigurationProvider.get());
    }
}
