/*
 * Builds a ServiceProvider<MediaAnalyticApi> through ApiServiceModule's
 * provideDefaultApiServiceBuilder. Its inputs are a NamedTimestamp, an OkHttpClient, two
 * Interceptors, AppInfo and an EventLogger. The constructor stores the module and six providers,
 * and the static provide forwards the values unchanged, rejecting a null result with a
 * NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics2.MediaAnalyticApi;
import app.config2.AppInfo;
import app.network.services.ServiceProvider;
import domain.model.NamedTimestamp;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import mockstore.EventLogger;

public final class MediaAnalyticServiceProviderFactory
    implements Factory<ServiceProvider<MediaAnalyticApi>> {
  private final ApiServiceModule module;

  private final Provider<NamedTimestamp> namedTimestampProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Holds the logging interceptor. Its type alone cannot tell it from the next field, so its
   * position in the constructor is what binds it.
   */
  private final Provider<Interceptor> httpLoggingInterceptorProvider;

  /**
   * Holds the second Interceptor, the one passed in fourth position after the logging one.
   */
  private final Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Parameters three and four are both Provider<Interceptor>. Whoever builds this factory must
   * pass the logging provider before the query-parameter provider.
   */
  public MediaAnalyticServiceProviderFactory(ApiServiceModule module,
      Provider<NamedTimestamp> namedTimestampProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Interceptor> httpLoggingInterceptorProvider, Provider<Interceptor> ottDefaultQueryParametersInterceptorProvider,
      Provider<AppInfo> appInfoProvider, Provider<EventLogger> eventLoggerProvider) {
    this.module = module;
    this.namedTimestampProvider = namedTimestampProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.ottDefaultQueryParametersInterceptorProvider = ottDefaultQueryParametersInterceptorProvider;
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Both interceptors share type Interceptor, so swapping them here or in get() still compiles but changes
   * which one the builder receives first.
   */
  public static ServiceProvider<MediaAnalyticApi> provide(
      ApiServiceModule instance, NamedTimestamp namedTimestamp,
      OkHttpClient httpClient, Interceptor httpLoggingInterceptor, Interceptor ottDefaultQueryParametersInterceptor,
      AppInfo appInfo, EventLogger eventLogger) {
    // The six inputs reach the module method in the order they arrive; nothing is reordered or
    // cached here.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultApiServiceBuilder(namedTimestamp, httpClient, httpLoggingInterceptor, ottDefaultQueryParametersInterceptor, appInfo, eventLogger));
  }

  @Override
  public ServiceProvider<MediaAnalyticApi> get() {
    // Third and fourth sources are the same type; their order decides httpLoggingInterceptor versus
    // ottDefaultQueryParametersInterceptor. All six are resolved on every call.
    return provide(module, namedTimestampProvider.get(), okHttpClientProvider.get(), httpLoggingInterceptorProvider.get(), ottDefaultQueryParametersInterceptorProvider.get(), appInfoProvider.get(), eventLoggerProvider.get());
  }
}
