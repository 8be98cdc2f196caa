/*
 * Dagger factory that builds a ServiceProvider of EventGuideApi through
 * CachedApiModule.provideCachedApi. It keeps the module and seven providers: a NamedTimestamp, an
 * OkHttpClient, three Interceptors, an AppInfo and an EventLogger. Construction calls none of
 * them; each get resolves all seven left to right and passes them to the static method, which
 * null-checks the module's result. No instance is cached here.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.services.ServiceProvider;
import app.solsaro.remote.EventGuideApi;
import app.config2.AppInfo;
import domain.model.NamedTimestamp;
import mockstore.EventLogger;

public final class ServiceFactory implements Factory<ServiceProvider<EventGuideApi>> {
  private final CachedApiModule module;

  /**
   * Supplies the NamedTimestamp that reaches the module as configuration.
   */
  private final Provider<NamedTimestamp> configurationProvider;

  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * First of the three Interceptor sources; together with
   * ottDefaultQueryParametersInterceptorProvider and cacheControlInterceptorProvider it fills the
   * fourth to sixth arguments of provideCachedApi, counting the module as the first.
   */
  private final Provider<okhttp3.Interceptor> httpLoggingInterceptorProvider;

  private final Provider<okhttp3.Interceptor> ottDefaultQueryParametersInterceptorProvider;

  /**
   * Three fields share type Interceptor. Their order must match the module's parameters, since the
   * compiler cannot catch a swap.
   */
  private final Provider<okhttp3.Interceptor> cacheControlInterceptorProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public ServiceFactory(CachedApiModule module,
      Provider<NamedTimestamp> configurationProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<okhttp3.Interceptor> httpLoggingInterceptorProvider,
      Provider<okhttp3.Interceptor> ottDefaultQueryParametersInterceptorProvider,
      Provider<okhttp3.Interceptor> cacheControlInterceptorProvider, Provider<AppInfo> appInfoProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.ottDefaultQueryParametersInterceptorProvider = ottDefaultQueryParametersInterceptorProvider;
    this.cacheControlInterceptorProvider = cacheControlInterceptorProvider;
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ServiceProvider<EventGuideApi> get() {
    // If a provider throws, the later providers are not asked and the module is not called.
    return provideCachedApi(module, configurationProvider.get(), okHttpClientProvider.get(), httpLoggingInterceptorProvider.get(), ottDefaultQueryParametersInterceptorProvider.get(), cacheControlInterceptorProvider.get(), appInfoProvider.get(), eventLoggerProvider.get());
  }

  public static ServiceProvider<EventGuideApi> provideCachedApi(CachedApiModule instance,
      NamedTimestamp configuration, okhttp3.OkHttpClient okHttpClient,
      okhttp3.Interceptor httpLoggingInterceptor, okhttp3.Interceptor ottDefaultQueryParametersInterceptor,
      okhttp3.Interceptor cacheControlInterceptor, AppInfo appInfo, EventLogger eventLogger) {
    // Returns the module's ServiceProvider unchanged, or throws NullPointerException for null.
    return Preconditions.checkNotNullFromProvides(instance.provideCachedApi(configuration, okHttpClient, httpLoggingInterceptor, ottDefaultQueryParametersInterceptor, cacheControlInterceptor, appInfo, eventLogger));
  }
}
