/*
 * Assembles DeviceInfo from an Android Context, a TierSource and an AppInfo through
 * AnalyticsModule3.provideAppDataProvider. get() requests the three inputs in that order, then the
 * static proxy calls the module and null-checks its result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import app.config2.AppInfo;
import app.analytics.DeviceInfo;
import app.auth.TierSource;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {
  private final AnalyticsModule3 module;

  private final Provider<Context> contextProvider;

  private final Provider<TierSource> tierSourceProvider;

  private final Provider<AppInfo> appInfoProvider;

  public DeviceInfoFactory(AnalyticsModule3 module, Provider<Context> contextProvider,
      Provider<TierSource> tierSourceProvider, Provider<AppInfo> appInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tierSourceProvider = tierSourceProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public DeviceInfo get() {
    // Java evaluates arguments left to right, so if tierSourceProvider throws, appInfoProvider is
    // never asked and the module is not called.
    return proxyProvideAppDataProvider(module, contextProvider.get(), tierSourceProvider.get(), appInfoProvider.get());
  }

  public static DeviceInfo proxyProvideAppDataProvider(AnalyticsModule3 instance, Context context,
      TierSource tierSource, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDataProvider(context, tierSource, appInfo));
  }
}
