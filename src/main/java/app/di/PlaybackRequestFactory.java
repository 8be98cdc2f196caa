/*
 * Dagger factory that builds a ServiceProvider of SectionApi through OttApiModule.provideOttApi.
 * Its six providers supply a NamedTimestamp, an OkHttpClient, two Interceptors, an AppInfo and an
 * EventLogger. get resolves each once per call in that order and passes the results, with the
 * module, to the static method, which rejects a null result.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.services.ServiceProvider;
import hubpage.section.SectionApi;
import app.config2.AppInfo;
import domain.model.NamedTimestamp;
import mockstore.EventLogger;

public final class PlaybackRequestFactory implements Factory<ServiceProvider<SectionApi>> {
  private final OttApiModule module;

  /**
   * Yields the NamedTimestamp that the module receives as its configuration argument.
   */
  private final Provider<NamedTimestamp> configurationProvider;

  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * Both interceptor fields share type Interceptor, so swapping them in the constructor or in the call
   * still compiles.
   */
  private final Provider<okhttp3.Interceptor> httpLoggingInterceptorProvider;

  /**
   * Must stay right after httpLoggingInterceptorProvider, since the module tells the two
   * Interceptors apart only by their position.
   */
  private final Provider<okhttp3.Interceptor> ottDefaultQueryParametersInterceptorProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public PlaybackRequestFactory(OttApiModule module,
      Provider<NamedTimestamp> configurationProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<okhttp3.Interceptor> httpLoggingInterceptorProvider,
      Provider<okhttp3.Interceptor> ottDefaultQueryParametersInterceptorProvider,
      Provider<AppInfo> appInfoProvider, Provider<EventLogger> eventLoggerProvider) {
    this.module = module;
    // The constructor stores each provider without calling it, so no dependency is built until
    // get.
    this.configurationProvider = configurationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.ottDefaultQueryParametersInterceptorProvider = ottDefaultQueryParametersInterceptorProvider;
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ServiceProvider<SectionApi> get() {
    // A throw from any provider stops the remaining ones and the module call; no field changes, so
    // a later get starts over.
    return provideOttApi(module, configurationProvider.get(), okHttpClientProvider.get(), httpLoggingInterceptorProvider.get(), ottDefaultQueryParametersInterceptorProvider.get(), appInfoProvider.get(), eventLoggerProvider.get());
  }

  public static ServiceProvider<SectionApi> provideOttApi(OttApiModule instance,
      NamedTimestamp configuration, okhttp3.OkHttpClient okHttpClient,
      okhttp3.Interceptor httpLoggingInterceptor, okhttp3.Interceptor ottDefaultQueryParametersInterceptor, AppInfo appInfo,
      EventLogger eventLogger) {
    // checkNotNullFromProvides throws NullPointerException if provideOttApi returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOttApi(configuration, okHttpClient, httpLoggingInterceptor, ottDefaultQueryParametersInterceptor, appInfo, eventLogger));
  }
}
