/*
 * Supplies GeoIpLookup through TrackingModule2.provideGeoIpService, from an Interceptor and a
 * ServiceConfig. get() resolves them in that order, and the static method throws
 * NullPointerException on a null module result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config3.GeoIpLookup;
import app.config3.ServiceConfig;
import okhttp3.Interceptor;

public final class GeoIpLookupFactory implements Factory<GeoIpLookup> {
    private final Provider<ServiceConfig> serviceConfigProvider;
    private final TrackingModule2 module;
    private final Provider<Interceptor> interceptorProvider;

    /**
     * The Interceptor Provider comes before the ServiceConfig Provider here and in both call
     * paths. StorageAdapterFactory also produces a ServiceConfig from TrackingModule2.
     */
    public GeoIpLookupFactory(TrackingModule2 trackingModule2, Provider<Interceptor> interceptorProvider, Provider<ServiceConfig> serviceConfigProvider) {
        this.module = trackingModule2;
        this.interceptorProvider = interceptorProvider;
        this.serviceConfigProvider = serviceConfigProvider;
    }

    public static GeoIpLookup provideGeoIpLookup(TrackingModule2 trackingModule2, Interceptor interceptor, ServiceConfig serviceConfig) {
        return Preconditions.checkNotNullFromProvides(trackingModule2.provideGeoIpService(interceptor, serviceConfig));
    }

    @Override
    public GeoIpLookup get() {
        return provideGeoIpLookup(this.module, this.interceptorProvider.get(), this.serviceConfigProvider.get());
    }
}
