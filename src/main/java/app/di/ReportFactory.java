package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.logging2.AnalyticsListener;
import app.mediameta.TokenInfo;
import configuration.MailingListHolder;
import app.mediameta.MediaMetaService;

/**
 * Builds MediaMetaService through ServiceClientModule.provideClientKeyApi from OkHttpClient, a TokenInfo
 * holder, an AnalyticsListener and two Interceptor values.
 */
public final class ReportFactory implements Factory<MediaMetaService> {
  private final ServiceClientModule module;

  private final Provider<okhttp3.OkHttpClient> okHttpBuilderProvider;

  private final Provider<MailingListHolder<TokenInfo>> accountConfigurationProvider;

  private final Provider<AnalyticsListener> analyticsAdapterProvider;

  private final Provider<okhttp3.Interceptor> androidLogInterceptorProvider;

  /**
   * Two Interceptor fields sit side by side; a swap in the constructor or in the call would still
   * compile.
   */
  private final Provider<okhttp3.Interceptor> hostResolverInterceptorProvider;

  public ReportFactory(ServiceClientModule module,
      Provider<okhttp3.OkHttpClient> okHttpBuilderProvider,
      Provider<MailingListHolder<TokenInfo>> accountConfigurationProvider,
      Provider<AnalyticsListener> analyticsAdapterProvider,
      Provider<okhttp3.Interceptor> androidLogInterceptorProvider,
      Provider<okhttp3.Interceptor> hostResolverInterceptorProvider) {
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
      okhttp3.OkHttpClient okHttpBuilder, MailingListHolder<TokenInfo> accountConfiguration,
      AnalyticsListener analyticsAdapter, okhttp3.Interceptor androidLogInterceptor,
      okhttp3.Interceptor hostResolverInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientKeyApi(okHttpBuilder, accountConfiguration, analyticsAdapter, androidLogInterceptor, hostResolverInterceptor));
  }
}
