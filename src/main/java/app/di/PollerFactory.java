package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.services.ServiceProvider;
import analytics.adobe.AdobeDataInsertionApi;

/**
 * Builds the AdobeDataInsertionApi service provider via PlaybackEventListenerModule from OkHttpClient, two Interceptor
 * values and an AdobeConfiguration.
 */
public final class PollerFactory implements Factory<ServiceProvider<AdobeDataInsertionApi>> {
  private final PlaybackEventListenerModule module;

  private final Provider<okhttp3.OkHttpClient> okHttpBuilderProvider;

  private final Provider<okhttp3.Interceptor> androidLogInterceptorProvider;

  private final Provider<okhttp3.Interceptor> hostResolverInterceptorProvider;

  /**
   * This source supplies the AdobeConfiguration, which is passed as the module's last argument.
   */
  private final Provider<AdobeConfiguration> pollerProvider;

  public PollerFactory(PlaybackEventListenerModule module,
      Provider<okhttp3.OkHttpClient> okHttpBuilderProvider,
      Provider<okhttp3.Interceptor> androidLogInterceptorProvider,
      Provider<okhttp3.Interceptor> hostResolverInterceptorProvider,
      Provider<AdobeConfiguration> pollerProvider) {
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
      PlaybackEventListenerModule instance, okhttp3.OkHttpClient okHttpBuilder, okhttp3.Interceptor androidLogInterceptor,
      okhttp3.Interceptor hostResolverInterceptor, AdobeConfiguration poller) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdobeDataInsertionApi(okHttpBuilder, androidLogInterceptor, hostResolverInterceptor, poller));
  }
}
