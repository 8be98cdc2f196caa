package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import geo.GeoApi;
import ownership.OwnerContext;

/**
 * GeoApi.Options is built from an OwnerContext.Owner and an AppInfo. Despite its name,
 * clockProvider holds the Owner.
 */
public final class ShareOptionsFactory implements Factory<GeoApi.Options> {
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<OwnerContext.Owner> clockProvider;
    private final AnalyticsModule3 module;

    public ShareOptionsFactory(AnalyticsModule3 module, Provider<OwnerContext.Owner> clockProvider, Provider<AppInfo> appInfoProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static GeoApi.Options create(AnalyticsModule3 module, OwnerContext.Owner owner, AppInfo appInfo) {
        return Preconditions.checkNotNullFromProvides(module.provideGeoApi(owner, appInfo));
    }

    @Override
    public GeoApi.Options get() {
        // The Owner is passed before the AppInfo, matching provideGeoApi's parameter order. Both
        // are resolved on every call.
        return create(this.module, this.clockProvider.get(), this.appInfoProvider.get());
    }
}
