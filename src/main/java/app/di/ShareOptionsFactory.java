package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import remote.AnalyticsApi;
import retrofit2.Retrofit;

/**
 * AnalyticsApi.Geo is built from a Retrofit.Builder and an AppInfo.
 */
public final class ShareOptionsFactory implements Factory<AnalyticsApi.Geo> {
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<Retrofit.Builder> retrofitProvider;
    private final AnalyticsModule3 module;

    public ShareOptionsFactory(AnalyticsModule3 module, Provider<Retrofit.Builder> retrofitProvider, Provider<AppInfo> appInfoProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static AnalyticsApi.Geo create(AnalyticsModule3 module, Retrofit.Builder retrofit, AppInfo appInfo) {
        return Preconditions.checkNotNullFromProvides(module.provideGeoApi(retrofit, appInfo));
    }

    @Override
    public AnalyticsApi.Geo get() {
        // The Retrofit builder is passed before the AppInfo, matching provideGeoApi's parameter order. Both
        // are resolved on every call.
        return create(this.module, this.retrofitProvider.get(), this.appInfoProvider.get());
    }
}
