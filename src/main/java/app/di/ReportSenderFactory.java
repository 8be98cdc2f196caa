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

  private final Provider<okhttp3.OkHttpClient> okHttpBuilderProvider;

  private final Provider<MailingListHolder<TokenSnapshot>> accountConfigurationProvider;

  private final Provider<AnalyticsListener> analyticsAdapterProvider;

  private final Provider<okhttp3.Interceptor> androidLogInterceptorProvider;

  /**
   * Same type as the field above. Keep both in the module's parameter order, because a swap still
   * compiles.
   */
  private final Provider<okhttp3.Interceptor> hostResolverInterceptorProvider;

  public ReportSenderFactory(ServiceClientModule module,
      Provider<okhttp3.OkHttpClient> okHttpBuilderProvider,
      Provider<MailingListHolder<TokenSnapshot>> accountConfigurationProvider,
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
  public ValidationService get() {
    // Dependencies are obtained in parameter order on every call; nothing is cached.
    return provideUnauthenticatedApi(module, okHttpBuilderProvider.get(), accountConfigurationProvider.get(), analyticsAdapterProvider.get(), androidLogInterceptorProvider.get(), hostResolverInterceptorProvider.get());
  }

  public static ValidationService provideUnauthenticatedApi(ServiceClientModule instance,
      okhttp3.OkHttpClient okHttpBuilder, MailingListHolder<TokenSnapshot> accountConfiguration,
      AnalyticsListener analyticsAdapter, okhttp3.Interceptor androidLogInterceptor,
      okhttp3.Interceptor hostResolverInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnauthenticatedApi(okHttpBuilder, accountConfiguration, analyticsAdapter, androidLogInterceptor, hostResolverInterceptor));
  }
}
