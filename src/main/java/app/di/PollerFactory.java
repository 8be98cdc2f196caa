/*
 * Dagger factory for the ServiceProvider of AdobeDataInsertionApi. Construction only stores the
 * module and four providers. Each get resolves the OkHttpClient, the logging Interceptor, the
 * user-agent Interceptor and the AdobeConfiguration in that order, then lets the static
 * provideAdobeDataInsertionApi build and null-check the result.
 */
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

  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  private final Provider<okhttp3.Interceptor> httpLoggingInterceptorProvider;

  /**
   * Second Interceptor source; it must follow httpLoggingInterceptorProvider in both the
   * constructor and the call, because a swap of same-typed arguments compiles unnoticed.
   */
  private final Provider<okhttp3.Interceptor> userAgentInterceptorProvider;

  /**
   * AdobeConfiguration is used without an import, so the name resolves within package app.di.
   */
  private final Provider<AdobeConfiguration> adobeDataInsertionApiConfigurationProvider;

  public PollerFactory(PlaybackEventListenerModule module,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<okhttp3.Interceptor> httpLoggingInterceptorProvider,
      Provider<okhttp3.Interceptor> userAgentInterceptorProvider,
      Provider<AdobeConfiguration> adobeDataInsertionApiConfigurationProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.adobeDataInsertionApiConfigurationProvider = adobeDataInsertionApiConfigurationProvider;
  }

  @Override
  public ServiceProvider<AdobeDataInsertionApi> get() {
    // Arguments are evaluated left to right; a provider that throws leaves the later ones unasked
    // and the module uncalled.
    return provideAdobeDataInsertionApi(module, okHttpClientProvider.get(), httpLoggingInterceptorProvider.get(), userAgentInterceptorProvider.get(), adobeDataInsertionApiConfigurationProvider.get());
  }

  public static ServiceProvider<AdobeDataInsertionApi> provideAdobeDataInsertionApi(
      PlaybackEventListenerModule instance, okhttp3.OkHttpClient okHttpClient, okhttp3.Interceptor httpLoggingInterceptor,
      okhttp3.Interceptor userAgentInterceptor, AdobeConfiguration adobeDataInsertionApiConfiguration) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdobeDataInsertionApi(okHttpClient, httpLoggingInterceptor, userAgentInterceptor, adobeDataInsertionApiConfiguration));
  }
}
