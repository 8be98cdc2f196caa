/*
 * Supplies ServiceConfig from TrackingModule2.provideGeoIpConfiguration, which takes no
 * dependencies; a null module result makes the static method throw NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config3.ServiceConfig;

public final class StorageAdapterFactory implements Factory<ServiceConfig> {
    private final TrackingModule2 module;

    public StorageAdapterFactory(TrackingModule2 trackingModule2) {
        this.module = trackingModule2;
    }

    public static ServiceConfig provideServiceConfig(TrackingModule2 trackingModule2) {
        return Preconditions.checkNotNullFromProvides(trackingModule2.provideGeoIpConfiguration());
    }

    /**
     * Each call asks the module again; nothing is cached.
     */
    @Override
    public ServiceConfig get() {
        return provideServiceConfig(this.module);
    }
}
