package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import remote.AnalyticsApi;
import retrofit2.Retrofit;

/**
 * AnalyticsApi.Geo is built from a Retrofit.Builder and an AppInfo. Despite its name,
 * clockProvider holds the Retrofit.Builder.
 */
public final class ShareOptionsFactory implements Factory<AnalyticsApi.Geo> {
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<Retrofit.Builder> clockProvider;
    private final AnalyticsModule3 module;

    public ShareOptionsFactory(AnalyticsModule3 module, Provider<Retrofit.Builder> clockProvider, Provider<AppInfo> appInfoProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static AnalyticsApi.Geo create(AnalyticsModule3 module, Retrofit.Builder owner, AppInfo appInfo) {
        return Preconditions.checkNotNullFromProvides(module.provideGeoApi(owner, appInfo));
    }

    @Override
    public AnalyticsApi.Geo get() {
        // The Owner is passed before the AppInfo, matching provideGeoApi's parameter order. Both
        // are resolved on every call.
        return create(this.module, this.clockProvider.get(), this.appInfoProvider.get());
    }
}
