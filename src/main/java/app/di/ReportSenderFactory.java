package app.di;

import app.logging2.AnalyticsListener;
import app.mediameta.TokenSnapshot;
import configuration.MailingListHolder;
import app.mediameta.ValidationService;

/**
 * Builds ValidationService through ServiceClientModule.provideUnauthenticatedApi from ds.z_2, a
 * TokenSnapshot holder, an AnalyticsListener and two ds.w_2 values.
 */
public final class ReportSenderFactory implements lq.a_2<ValidationService> {
  private final ServiceClientModule module;

  private final lq.a_2<ds.z_2> okHttpBuilderProvider;

  private final lq.a_2<MailingListHolder<TokenSnapshot>> accountConfigurationProvider;

  private final lq.a_2<AnalyticsListener> analyticsAdapterProvider;

  private final lq.a_2<ds.w_2> androidLogInterceptorProvider;

  /**
   * Same type as the field above. Keep both in the module's parameter order, because a swap still
   * compiles.
   */
  private final lq.a_2<ds.w_2> hostResolverInterceptorProvider;

  public ReportSenderFactory(ServiceClientModule module,
      lq.a_2<ds.z_2> okHttpBuilderProvider,
      lq.a_2<MailingListHolder<TokenSnapshot>> accountConfigurationProvider,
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
  public ValidationService get() {
    // Dependencies are obtained in parameter order on every call; nothing is cached.
    return provideUnauthenticatedApi(module, okHttpBuilderProvider.get(), accountConfigurationProvider.get(), analyticsAdapterProvider.get(), androidLogInterceptorProvider.get(), hostResolverInterceptorProvider.get());
  }

  public static ValidationService provideUnauthenticatedApi(ServiceClientModule instance,
      ds.z_2 okHttpBuilder, MailingListHolder<TokenSnapshot> accountConfiguration,
      AnalyticsListener analyticsAdapter, ds.w_2 androidLogInterceptor,
      ds.w_2 hostResolverInterceptor) {
    return qp.c_2.c(instance.provideUnauthenticatedApi(okHttpBuilder, accountConfiguration, analyticsAdapter, androidLogInterceptor, hostResolverInterceptor));
  }
}
