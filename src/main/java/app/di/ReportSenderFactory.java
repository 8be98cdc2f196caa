/*
 * Dagger factory that wires ValidationService. Construction stores the module and five providers
 * without calling them. get resolves the OkHttpClient, the TokenSnapshot holder, the
 * AnalyticsListener and both Interceptors in that order, then the static provideUnauthenticatedApi
 * hands them to ServiceClientModule and null-checks the result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.logging2.AnalyticsListener;
import app.mediameta.TokenSnapshot;
import configuration.MailingListHolder;
import app.mediameta.ValidationService;

/**
 * Builds ValidationService through ServiceClientModule.provideUnauthenticatedApi from OkHttpClient, a
 * TokenSnapshot holder, an AnalyticsListener and two Interceptor values.
 */
public final class ReportSenderFactory implements Factory<ValidationService> {
  private final ServiceClientModule module;

  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * The holder wraps TokenSnapshot and reaches the module as accountConfiguration.
   */
  private final Provider<MailingListHolder<TokenSnapshot>> accountConfigurationProvider;

  private final Provider<AnalyticsListener> analyticsAdapterProvider;

  /**
   * httpLoggingInterceptorProvider and clientKeyInterceptorProvider share one type, so their
   * positions in the constructor and the call must match the module's parameters; a swap still
   * compiles.
   */
  private final Provider<okhttp3.Interceptor> httpLoggingInterceptorProvider;

  private final Provider<okhttp3.Interceptor> clientKeyInterceptorProvider;

  public ReportSenderFactory(ServiceClientModule module,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<MailingListHolder<TokenSnapshot>> accountConfigurationProvider,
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
  public ValidationService get() {
    // Each get repeats every lookup, and no ValidationService is kept between calls.
    return provideUnauthenticatedApi(module, okHttpClientProvider.get(), accountConfigurationProvider.get(), analyticsAdapterProvider.get(), httpLoggingInterceptorProvider.get(), clientKeyInterceptorProvider.get());
  }

  public static ValidationService provideUnauthenticatedApi(ServiceClientModule instance,
      okhttp3.OkHttpClient okHttpClient, MailingListHolder<TokenSnapshot> accountConfiguration,
      AnalyticsListener analyticsAdapter, okhttp3.Interceptor httpLoggingInterceptor,
      okhttp3.Interceptor clientKeyInterceptor) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUnauthenticatedApi(okHttpClient, accountConfiguration, analyticsAdapter, httpLoggingInterceptor, clientKeyInterceptor));
  }
}
