package app.di;

import app.network.services.ServiceProvider;
import analytics.adobe.AdobeDataInsertionApi;
import adobe.AdobeConfiguration;

/**
 * Builds the AdobeDataInsertionApi service provider via AnalyticsModule2 from ds.z_2, two ds.w_2
 * values and an AdobeConfiguration.
 */
public final class PollerFactory implements lq.a_2<ServiceProvider<AdobeDataInsertionApi>> {
  private final AnalyticsModule2 module;

  private final lq.a_2<ds.z_2> okHttpBuilderProvider;

  private final lq.a_2<ds.w_2> androidLogInterceptorProvider;

  private final lq.a_2<ds.w_2> hostResolverInterceptorProvider;

  /**
   * This source supplies the AdobeConfiguration, which is passed as the module's last argument.
   */
  private final lq.a_2<AdobeConfiguration> pollerProvider;

  public PollerFactory(AnalyticsModule2 module,
      lq.a_2<ds.z_2> okHttpBuilderProvider,
      lq.a_2<ds.w_2> androidLogInterceptorProvider,
      lq.a_2<ds.w_2> hostResolverInterceptorProvider,
      lq.a_2<AdobeConfiguration> pollerProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.androidLogInterceptorProvider = androidLogInterceptorProvider;
    this.hostResolverInterceptorProvider = hostResolverInterceptorProvider;
    this.pollerProvider = pollerProvider;
  }

  @Override
  public ServiceProvider<AdobeDataInsertionApi> get() {
    // Each call obtains all four dependencies left to right, with the AdobeConfiguration last.
    return provideAdobeDataInsertionApi(module, okHttpBuilderProvider.get(), androidLogInterceptorProvider.get(), hostResolverInterceptorProvider.get(), pollerProvider.get());
  }

  public static ServiceProvider<AdobeDataInsertionApi> provideAdobeDataInsertionApi(
      AnalyticsModule2 instance, ds.z_2 okHttpBuilder, ds.w_2 androidLogInterceptor,
      ds.w_2 hostResolverInterceptor, AdobeConfiguration poller) {
    return qp.c_2.c(instance.provideAdobeDataInsertionApi(okHttpBuilder, androidLogInterceptor, hostResolverInterceptor, poller));
  }
}
