/*
 * Builds a ServiceProvider<InAppMessageApi> from a timestamp, an OkHttpClient, two Interceptors,
 * AppInfo and an EventLogger by calling NetworkModule.provideCatalogApi. The constructor stores
 * one provider per input. get() resolves all six in declaration order and passes them to the
 * static proxy, which calls the module and turns a null result into a NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.AppInfo;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import mockstore.EventLogger;
import inappmessaging.InAppMessageApi;
import app.network.services.ServiceProvider;
import domain.model.NamedTimestamp;

public final class InAppMessageApiFactory implements Factory<ServiceProvider<InAppMessageApi>> {
  private final NetworkModule module;

  private final Provider<NamedTimestamp> timestampProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Has the same type as ottDefaultQueryParametersInterceptorProvider, so only position keeps them apart here, in
   * get() and in provideCatalogApi. A swap compiles unnoticed.
   */
  private final Provider<Interceptor> httpLoggingInterceptorProvider;

  /**
   * Must stay the second Interceptor in the constructor, in the get() call and in the proxy
   * signature, to match the parameter order of provideCatalogApi.
   */
  private final Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public InAppMessageApiFactory(NetworkModule module, Provider<NamedTimestamp> timestampProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Interceptor> httpLoggingInterceptorProvider,
      Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider, Provider<AppInfo> appInfoProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.timestampProvider = timestampProvider;
    this.httpClientProvider = httpClientProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.ottDefaultQueryParametersInterceptorProvider = ottDefaultQueryParametersInterceptorProvider;
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ServiceProvider<InAppMessageApi> get() {
    // The six providers are queried left to right on every call, and none of their results is
    // kept, so each call reaches the module again.
    return proxyProvideCatalogApi(module, timestampProvider.get(), httpClientProvider.get(), httpLoggingInterceptorProvider.get(), ottDefaultQueryParametersInterceptorProvider.get(), appInfoProvider.get(), eventLoggerProvider.get());
  }

  public static ServiceProvider<InAppMessageApi> proxyProvideCatalogApi(NetworkModule instance,
      NamedTimestamp timestamp, OkHttpClient httpClient, Interceptor httpLoggingInterceptor, Interceptor ottDefaultQueryParametersInterceptor,
      AppInfo appInfo, EventLogger eventLogger) {
    // Static so that a caller holding the six values can skip the factory; its argument list
    // mirrors provideCatalogApi exactly.
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogApi(timestamp, httpClient, httpLoggingInterceptor, ottDefaultQueryParametersInterceptor, appInfo, eventLogger));
  }
}
