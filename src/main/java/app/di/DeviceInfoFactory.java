package app.di;

import android.content.Context;
import app.config2.AppInfo;
import app.analytics.DeviceInfo;
import lq.a_2;
import qp.c_2;
import app.auth.TierSource;

/**
 * Builds DeviceInfo via AnalyticsModule3.provideAppDataProvider from an Android Context, a
 * TierSource and an AppInfo.
 */
public final class DeviceInfoFactory implements a_2 {
  private final AnalyticsModule3 module;

  private final a_2<Context> contextProvider;

  private final a_2<TierSource> tierSourceProvider;

  private final a_2<AppInfo> appInfoProvider;

  public DeviceInfoFactory(AnalyticsModule3 module, a_2<Context> contextProvider,
      a_2<TierSource> tierSourceProvider, a_2<AppInfo> appInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tierSourceProvider = tierSourceProvider;
    this.appInfoProvider = appInfoProvider;
  }

  /**
   * Resolves the context, tier source and app info in that order on every call. No result is kept
   * in this factory.
   */
  @Override
  public DeviceInfo get() {
    return proxyProvideAppDataProvider(module, contextProvider.get(), tierSourceProvider.get(), appInfoProvider.get());
  }

  public static DeviceInfo proxyProvideAppDataProvider(AnalyticsModule3 instance, Context context,
      TierSource tierSource, AppInfo appInfo) {
    return c_2.c(instance.provideAppDataProvider(context, tierSource, appInfo));
  }
}
