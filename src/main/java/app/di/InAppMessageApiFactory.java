package app.di;

import app.config2.AppInfo;
import ds.w_2;
import ds.z_2;
import events.EventLogger;
import inappmessaging.InAppMessageApi;
import lq.a_2;
import qp.c_2;
import app.network.services.ServiceProvider;
import domain.model.NamedTimestamp;

/**
 * Provides a ServiceProvider of InAppMessageApi through NetworkModule.provideCatalogApi.
 */
public final class InAppMessageApiFactory implements a_2 {
  private final NetworkModule module;

  private final a_2<NamedTimestamp> timestampProvider;

  private final a_2<z_2> httpClientProvider;

  /**
   * Has the same type as secondInterceptorProvider, so only position keeps them apart here, in
   * get() and in provideCatalogApi. A swap compiles unnoticed.
   */
  private final a_2<w_2> firstInterceptorProvider;

  private final a_2<w_2> secondInterceptorProvider;

  private final a_2<AppInfo> appInfoProvider;

  private final a_2<EventLogger> eventLoggerProvider;

  public InAppMessageApiFactory(NetworkModule module, a_2<NamedTimestamp> timestampProvider,
      a_2<z_2> httpClientProvider, a_2<w_2> firstInterceptorProvider,
      a_2<w_2> secondInterceptorProvider, a_2<AppInfo> appInfoProvider,
      a_2<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.timestampProvider = timestampProvider;
    this.httpClientProvider = httpClientProvider;
    this.firstInterceptorProvider = firstInterceptorProvider;
    this.secondInterceptorProvider = secondInterceptorProvider;
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * All six providers are called on each invocation, timestamp first and event logger last. If one
   * throws, the later ones are skipped.
   */
  @Override
  public ServiceProvider<InAppMessageApi> get() {
    return proxyProvideCatalogApi(module, timestampProvider.get(), httpClientProvider.get(), firstInterceptorProvider.get(), secondInterceptorProvider.get(), appInfoProvider.get(), eventLoggerProvider.get());
  }

  public static ServiceProvider<InAppMessageApi> proxyProvideCatalogApi(NetworkModule instance,
      NamedTimestamp timestamp, z_2 httpClient, w_2 firstInterceptor, w_2 secondInterceptor,
      AppInfo appInfo, EventLogger eventLogger) {
    return c_2.c(instance.provideCatalogApi(timestamp, httpClient, firstInterceptor, secondInterceptor, appInfo, eventLogger));
  }
}
