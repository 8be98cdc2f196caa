package app.di;

import app.config2.AppInfo;

/**
 * Produces a ds.w_2 from AppInfo via OttApiModule2.provideHttpLoggingInterceptor, asking for
 * AppInfo on each get.
 */
public final class SchedulerProviderFactory implements lq.a_2<ds.w_2> {
  private final OttApiModule2 module;

  private final lq.a_2<AppInfo> appInfoProvider;

  public SchedulerProviderFactory(OttApiModule2 module,
      lq.a_2<AppInfo> appInfoProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ds.w_2 get() {
    return provideHttpLoggingInterceptor(module, appInfoProvider.get());
  }

  public static ds.w_2 provideHttpLoggingInterceptor(OttApiModule2 instance,
      AppInfo appInfo) {
    return qp.c_2.c(instance.provideHttpLoggingInterceptor(appInfo));
  }
}
