package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.services.ServiceProvider;
import app.solsaro.remote.EventGuideApi;
import app.config2.AppInfo;
import domain.model.NamedTimestamp;
import mockstore.EventLogger;

/**
 * Builds the EventGuideApi service provider through CachedApiModule.provideCachedApi from seven
 * dependencies.
 */
public final class ServiceFactory implements Factory<ServiceProvider<EventGuideApi>> {
  private final CachedApiModule module;

  private final Provider<NamedTimestamp> mobilePlatformNameProvider;

  private final Provider<okhttp3.OkHttpClient> okHttpBuilderProvider;

  private final Provider<okhttp3.Interceptor> androidLogInterceptorProvider;

  private final Provider<okhttp3.Interceptor> hostResolverInterceptorProvider;

  /**
   * Three fields share type Interceptor. Their order must match the module's parameters, since the
   * compiler cannot catch a swap.
   */
  private final Provider<okhttp3.Interceptor> schedulerProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public ServiceFactory(CachedApiModule module,
      Provider<NamedTimestamp> mobilePlatformNameProvider,
      Provider<okhttp3.OkHttpClient> okHttpBuilderProvider,
      Provider<okhttp3.Interceptor> androidLogInterceptorProvider,
      Provider<okhttp3.Interceptor> hostResolverInterceptorProvider,
      Provider<okhttp3.Interceptor> schedulerProvider, Provider<AppInfo> appInfoProvider,
      Provider<EventLogger> eventLoggerProvider) {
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
  public ServiceProvider<EventGuideApi> get() {
    // All seven dependencies are obtained left to right on each call, so the module gets whatever
    // each source returns at that moment.
    return provideCachedApi(module, mobilePlatformNameProvider.get(), okHttpBuilderProvider.get(), androidLogInterceptorProvider.get(), hostResolverInterceptorProvider.get(), schedulerProvider.get(), appInfoProvider.get(), eventLoggerProvider.get());
  }

  public static ServiceProvider<EventGuideApi> provideCachedApi(CachedApiModule instance,
      NamedTimestamp mobilePlatformName, okhttp3.OkHttpClient okHttpBuilder,
      okhttp3.Interceptor androidLogInterceptor, okhttp3.Interceptor hostResolverInterceptor,
      okhttp3.Interceptor scheduler, AppInfo appInfo, EventLogger eventLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideCachedApi(mobilePlatformName, okHttpBuilder, androidLogInterceptor, hostResolverInterceptor, scheduler, appInfo, eventLogger));
  }
}
