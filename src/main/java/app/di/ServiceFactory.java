package app.di;

import app.network.services.ServiceProvider;
import app.solsaro.remote.SolsaRoApi;
import app.config2.AppInfo;
import domain.model.NamedTimestamp;
import events.EventLogger;

/**
 * Builds the SolsaRoApi service provider through CachedApiModule.provideCachedApi from seven
 * dependencies.
 */
public final class ServiceFactory implements lq.a_2<ServiceProvider<SolsaRoApi>> {
  private final CachedApiModule module;

  private final lq.a_2<NamedTimestamp> mobilePlatformNameProvider;

  private final lq.a_2<ds.z_2> okHttpBuilderProvider;

  private final lq.a_2<ds.w_2> androidLogInterceptorProvider;

  private final lq.a_2<ds.w_2> hostResolverInterceptorProvider;

  /**
   * Three fields share type ds.w_2. Their order must match the module's parameters, since the
   * compiler cannot catch a swap.
   */
  private final lq.a_2<ds.w_2> schedulerProvider;

  private final lq.a_2<AppInfo> appInfoProvider;

  private final lq.a_2<EventLogger> eventLoggerProvider;

  public ServiceFactory(CachedApiModule module,
      lq.a_2<NamedTimestamp> mobilePlatformNameProvider,
      lq.a_2<ds.z_2> okHttpBuilderProvider,
      lq.a_2<ds.w_2> androidLogInterceptorProvider,
      lq.a_2<ds.w_2> hostResolverInterceptorProvider,
      lq.a_2<ds.w_2> schedulerProvider, lq.a_2<AppInfo> appInfoProvider,
      lq.a_2<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.mobilePlatformNameProvider = mobilePlatformNameProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.androidLogInterceptorProvider = androidLogInterceptorProvider;
    this.hostResolverInterceptorProvider = hostResolverInterceptorProvider;
    this.schedulerProvider = schedulerProvider;
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ServiceProvider<SolsaRoApi> get() {
    // All seven dependencies are obtained left to right on each call, so the module gets whatever
    // each source returns at that moment.
    return provideCachedApi(module, mobilePlatformNameProvider.get(), okHttpBuilderProvider.get(), androidLogInterceptorProvider.get(), hostResolverInterceptorProvider.get(), schedulerProvider.get(), appInfoProvider.get(), eventLoggerProvider.get());
  }

  public static ServiceProvider<SolsaRoApi> provideCachedApi(CachedApiModule instance,
      NamedTimestamp mobilePlatformName, ds.z_2 okHttpBuilder,
      ds.w_2 androidLogInterceptor, ds.w_2 hostResolverInterceptor,
      ds.w_2 scheduler, AppInfo appInfo, EventLogger eventLogger) {
    return qp.c_2.c(instance.provideCachedApi(mobilePlatformName, okHttpBuilder, androidLogInterceptor, hostResolverInterceptor, scheduler, appInfo, eventLogger));
  }
}
