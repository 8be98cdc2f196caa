/*
 * Dagger factory whose get feeds the current AppInfo to
 * OttApiModule2.provideHttpLoggingInterceptor and returns the resulting OkHttp Interceptor.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;

/**
 * Produces a Interceptor from AppInfo via OttApiModule2.provideHttpLoggingInterceptor, asking for
 * AppInfo on each get.
 */
public final class SchedulerProviderFactory implements Factory<okhttp3.Interceptor> {
  private final OttApiModule2 module;

  private final Provider<AppInfo> appInfoProvider;

  public SchedulerProviderFactory(OttApiModule2 module,
      Provider<AppInfo> appInfoProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public okhttp3.Interceptor get() {
    return provideHttpLoggingInterceptor(module, appInfoProvider.get());
  }

  public static okhttp3.Interceptor provideHttpLoggingInterceptor(OttApiModule2 instance,
      AppInfo appInfo) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never see a null Interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor(appInfo));
  }
}
