/*
 * Dagger factory that wires MediaMetaService. Construction only stores the module and five
 * providers. get resolves them left to right, so the OkHttpClient is obtained first and
 * clientKeyInterceptorProvider last, and the static provideClientKeyApi passes them to
 * ServiceClientModule and null-checks the result. Nothing is cached, so each get repeats the whole
 * lookup.
 */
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

  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * Yields the MailingListHolder of TokenInfo that the module takes as accountConfiguration.
   */
  private final Provider<MailingListHolder<TokenInfo>> accountConfigurationProvider;

  /**
   * Supplies the AnalyticsListener that the module receives as analyticsAdapter.
   */
  private final Provider<AnalyticsListener> analyticsAdapterProvider;

  private final Provider<okhttp3.Interceptor> httpLoggingInterceptorProvider;

  /**
   * Two Interceptor fields sit side by side; a swap in the constructor or in the call would still
   * compile.
   */
  private final Provider<okhttp3.Interceptor> clientKeyInterceptorProvider;

  public ReportFactory(ServiceClientModule module,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<MailingListHolder<TokenInfo>> accountConfigurationProvider,
      Provider<AnalyticsListener> analyticsAdapterProvider,
      Provider<okhttp3.Interceptor> httpLoggingInterceptorProvider,
      Provider<okhttp3.Interceptor> clientKeyInterceptorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.accountConfigurationProvider = accountConfigurationProvider;
    this.analyticsAdapterProvider = analyticsAdapterProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.clientKeyInterceptorProvider = clientKeyInterceptorProvider;
  }

  @Override
  public MediaMetaService get() {
    // If a provider throws, the providers after it are not asked and no MediaMetaService is built.
    return provideClientKeyApi(module, okHttpClientProvider.get(), accountConfigurationProvider.get(), analyticsAdapterProvider.get(), httpLoggingInterceptorProvider.get(), clientKeyInterceptorProvider.get());
  }

  public static MediaMetaService provideClientKeyApi(ServiceClientModule instance,
      okhttp3.OkHttpClient okHttpClient, MailingListHolder<TokenInfo> accountConfiguration,
      AnalyticsListener analyticsAdapter, okhttp3.Interceptor httpLoggingInterceptor,
      okhttp3.Interceptor clientKeyInterceptor) {
    // A null MediaMetaService from the module throws NullPointerException rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideClientKeyApi(okHttpClient, accountConfiguration, analyticsAdapter, httpLoggingInterceptor, clientKeyInterceptor));
  }
}
