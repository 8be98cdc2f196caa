package app.di;

import app.logging2.AnalyticsListener;
import app.mediameta.TokenInfo;
import configuration.MailingListHolder;
import app.mediameta.MediaMetaService;

/**
 * Builds MediaMetaService through ServiceClientModule.provideClientKeyApi from ds.z_2, a TokenInfo
 * holder, an AnalyticsListener and two ds.w_2 values.
 */
public final class ReportFactory implements lq.a_2<MediaMetaService> {
  private final ServiceClientModule module;

  private final lq.a_2<ds.z_2> okHttpBuilderProvider;

  private final lq.a_2<MailingListHolder<TokenInfo>> accountConfigurationProvider;

  private final lq.a_2<AnalyticsListener> analyticsAdapterProvider;

  private final lq.a_2<ds.w_2> androidLogInterceptorProvider;

  /**
   * Two ds.w_2 fields sit side by side; a swap in the constructor or in the call would still
   * compile.
   */
  private final lq.a_2<ds.w_2> hostResolverInterceptorProvider;

  public ReportFactory(ServiceClientModule module,
      lq.a_2<ds.z_2> okHttpBuilderProvider,
      lq.a_2<MailingListHolder<TokenInfo>> accountConfigurationProvider,
      lq.a_2<AnalyticsListener> analyticsAdapterProvider,
      lq.a_2<ds.w_2> androidLogInterceptorProvider,
      lq.a_2<ds.w_2> hostResolverInterceptorProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.accountConfigurationProvider = accountConfigurationProvider;
    this.analyticsAdapterProvider = analyticsAdapterProvider;
    this.androidLogInterceptorProvider = androidLogInterceptorProvider;
    this.hostResolverInterceptorProvider = hostResolverInterceptorProvider;
  }

  @Override
  public MediaMetaService get() {
    // Dependencies are obtained in parameter order on each call.
    return provideClientKeyApi(module, okHttpBuilderProvider.get(), accountConfigurationProvider.get(), analyticsAdapterProvider.get(), androidLogInterceptorProvider.get(), hostResolverInterceptorProvider.get());
  }

  public static MediaMetaService provideClientKeyApi(ServiceClientModule instance,
      ds.z_2 okHttpBuilder, MailingListHolder<TokenInfo> accountConfiguration,
      AnalyticsListener analyticsAdapter, ds.w_2 androidLogInterceptor,
      ds.w_2 hostResolverInterceptor) {
    return qp.c_2.c(instance.provideClientKeyApi(okHttpBuilder, accountConfiguration, analyticsAdapter, androidLogInterceptor, hostResolverInterceptor));
  }
}
