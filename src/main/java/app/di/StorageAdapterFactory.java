package app.di;

import app.config3.ServiceConfig;
import inject.Provider;
import providerutils.ProviderUtils;

/**
 * Supplies ServiceConfig from TrackingModule2 alone; this factory has no provider inputs.
 */
public final class StorageAdapterFactory implements Provider<ServiceConfig> {
    private final TrackingModule2 module;

    public StorageAdapterFactory(TrackingModule2 trackingModule2) {
        this.module = trackingModule2;
    }

    public static ServiceConfig provideServiceConfig(TrackingModule2 trackingModule2) {
        return ProviderUtils.wrap(trackingModule2.provideGeoIpConfiguration());
    }

    @Override // inject.Provider
    public ServiceConfig get() {
        // Each call asks the module again.
        return provideServiceConfig(this.module);
    }
}
