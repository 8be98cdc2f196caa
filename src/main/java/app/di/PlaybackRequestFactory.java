package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.services.ServiceProvider;
import hubpage.section.SectionApi;
import app.config2.AppInfo;
import domain.model.NamedTimestamp;
import mockstore.EventLogger;

/**
 * Builds the SectionApi service provider through OttApiModule.provideOttApi from six dependencies.
 */
public final class PlaybackRequestFactory implements Factory<ServiceProvider<SectionApi>> {
  private final OttApiModule module;

  private final Provider<NamedTimestamp> mobilePlatformNameProvider;

  private final Provider<okhttp3.OkHttpClient> okHttpBuilderProvider;

  /**
   * Both interceptor fields share type Interceptor, so swapping them in the constructor or in the call
   * still compiles.
   */
  private final Provider<okhttp3.Interceptor> androidLogInterceptorProvider;

  private final Provider<okhttp3.Interceptor> hostResolverInterceptorProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public PlaybackRequestFactory(OttApiModule module,
      Provider<NamedTimestamp> mobilePlatformNameProvider,
      Provider<okhttp3.OkHttpClient> okHttpBuilderProvider,
      Provider<okhttp3.Interceptor> androidLogInterceptorProvider,
      Provider<okhttp3.Interceptor> hostResolverInterceptorProvider,
      Provider<AppInfo> appInfoProvider, Provider<EventLogger> eventLoggerProvider) {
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
      NamedTimestamp mobilePlatformName, okhttp3.OkHttpClient okHttpBuilder,
      okhttp3.Interceptor androidLogInterceptor, okhttp3.Interceptor hostResolverInterceptor, AppInfo appInfo,
      EventLogger eventLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideOttApi(mobilePlatformName, okHttpBuilder, androidLogInterceptor, hostResolverInterceptor, appInfo, eventLogger));
  }
}
