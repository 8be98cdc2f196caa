package app.di;

import app.network.services.ServiceProvider;
import hubpage.section.SectionApi;
import app.config2.AppInfo;
import domain.model.NamedTimestamp;
import events.EventLogger;

/**
 * Builds the SectionApi service provider through OttApiModule.provideOttApi from six dependencies.
 */
public final class PlaybackRequestFactory implements lq.a_2<ServiceProvider<SectionApi>> {
  private final OttApiModule module;

  private final lq.a_2<NamedTimestamp> mobilePlatformNameProvider;

  private final lq.a_2<ds.z_2> okHttpBuilderProvider;

  /**
   * Both interceptor fields share type ds.w_2, so swapping them in the constructor or in the call
   * still compiles.
   */
  private final lq.a_2<ds.w_2> androidLogInterceptorProvider;

  private final lq.a_2<ds.w_2> hostResolverInterceptorProvider;

  private final lq.a_2<AppInfo> appInfoProvider;

  private final lq.a_2<EventLogger> eventLoggerProvider;

  public PlaybackRequestFactory(OttApiModule module,
      lq.a_2<NamedTimestamp> mobilePlatformNameProvider,
      lq.a_2<ds.z_2> okHttpBuilderProvider,
      lq.a_2<ds.w_2> androidLogInterceptorProvider,
      lq.a_2<ds.w_2> hostResolverInterceptorProvider,
      lq.a_2<AppInfo> appInfoProvider, lq.a_2<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.mobilePlatformNameProvider = mobilePlatformNameProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.androidLogInterceptorProvider = androidLogInterceptorProvider;
    this.hostResolverInterceptorProvider = hostResolverInterceptorProvider;
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ServiceProvider<SectionApi> get() {
    // Dependencies are obtained left to right in parameter order on every call; nothing is cached
    // here.
    return provideOttApi(module, mobilePlatformNameProvider.get(), okHttpBuilderProvider.get(), androidLogInterceptorProvider.get(), hostResolverInterceptorProvider.get(), appInfoProvider.get(), eventLoggerProvider.get());
  }

  public static ServiceProvider<SectionApi> provideOttApi(OttApiModule instance,
      NamedTimestamp mobilePlatformName, ds.z_2 okHttpBuilder,
      ds.w_2 androidLogInterceptor, ds.w_2 hostResolverInterceptor, AppInfo appInfo,
      EventLogger eventLogger) {
    return qp.c_2.c(instance.provideOttApi(mobilePlatformName, okHttpBuilder, androidLogInterceptor, hostResolverInterceptor, appInfo, eventLogger));
  }
}
