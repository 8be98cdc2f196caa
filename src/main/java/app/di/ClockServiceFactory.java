package app.di;

import app.messaging.callbacks.Callback;
import preconditions.Checks;
import provider.Provider;
import trackingconfig.TrackingConfiguration;

/**
 * The Callback binding comes from LoggingModule2.provideTrackingService applied to a
 * TrackingConfiguration.
 */
public final class ClockServiceFactory implements Provider<Callback> {
    private final LoggingModule2 module;
    private final Provider<TrackingConfiguration> provider;

    public ClockServiceFactory(LoggingModule2 module, Provider<TrackingConfiguration> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Callback create(LoggingModule2 module, TrackingConfiguration trackingConfiguration) {
        return Checks.checkNotNull(module.provideTrackingService(trackingConfiguration));
    }

    @Override
    public Callback get() {
        // No reference is held between calls, so reuse depends on the caller's scoping.
        return create(this.module, this.provider.get());
    }
}
